/*
 * Lets the user pick a station in two taps. The left list labels each row by its first and last
 * station, and tapping a row fills the right list with that row's stations. Tapping a station
 * returns its name as the "station" extra and closes the page.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import lib.subway.shared.core.R;

/**
 * Picks a station by line: the lines on one side, the stations of the tapped line on the other.
 */
public abstract class BaseStationSelectActivity extends Activity {
    protected abstract String[][] getStationData();

    protected abstract Class<?> getMainClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_select);
        final String[][] rows = getStationData();
        String[] labels = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Each row must hold at least one station; a one-station row is labelled with its name
            // twice.
            labels[i] = rows[i][0] + " — " + rows[i][rows[i].length - 1];
        }
        ListView lines = findViewById(R.id.lines);
        final ListView stations = findViewById(R.id.stations);
        lines.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        lines.setOnItemClickListener((parent, view, position, id) -> stations.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows[position])));
        stations.setOnItemClickListener((parent, view, position, id) -> {
            // The caller reads only the extra, so the target class set on the result intent does
            // not change what it receives.
            setResult(RESULT_OK, new Intent(this, getMainClass())
                    .putExtra("station", (String) parent.getItemAtPosition(position)));
            finish();
        });
    }
}
