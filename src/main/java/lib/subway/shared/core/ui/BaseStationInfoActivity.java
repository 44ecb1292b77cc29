/*
 * Describes the station named by the "station" extra as text. The first line says whether any
 * inter row lists it. Then one line follows for each find row that contains it, giving its
 * neighbours there, so a station on two lines gets two neighbour lines.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import lib.subway.shared.core.R;
import lib.subway.shared.core.model.StationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One station (extra "station"): whether it is a change station, and its neighbours on each line.
 */
public abstract class BaseStationInfoActivity extends Activity {
    protected abstract StationProvider getProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        String station = getIntent().getStringExtra("station");
        StationProvider provider = getProvider();
        boolean change = false;
        for (String[] row : provider.getInterStations()) {
            // The flag stays true once any row lists the station.
            change |= Arrays.asList(row).contains(station);
        }
        StringBuilder text = new StringBuilder(station).append('\n')
                .append(getString(change ? R.string.transfer_yes : R.string.transfer_no));
        for (String[] row : provider.getSubwayFindStations()) {
            int i = Arrays.asList(row).indexOf(station);
            if (i >= 0) {
                List<String> neighbours = new ArrayList<>();
                // A station at the end of a line has only one neighbour, so each side is checked
                // on its own; a row with a single station yields an empty neighbour text.
                if (i > 0) {
                    neighbours.add(row[i - 1]);
                }
                if (i < row.length - 1) {
                    neighbours.add(row[i + 1]);
                }
                text.append('\n').append(getString(R.string.neighbours, TextUtils.join("、", neighbours)));
            }
        }
        ((TextView) findViewById(R.id.text)).setText(text);
    }
}
