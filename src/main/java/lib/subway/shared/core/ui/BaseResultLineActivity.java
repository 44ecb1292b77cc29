/*
 * Builds a text summary of a found route: one line per leg, then the total stops and changes. It
 * also offers a button that opens the alert page with the same stations and position 0. Legs are
 * found from the "Z" marks the main page put on change stations and the final station.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import lib.subway.shared.core.R;

import java.util.ArrayList;

/**
 * The found route (extras "stations" and "lines"): each leg, the totals, and the arrival alert.
 */
public abstract class BaseResultLineActivity extends Activity {
    protected abstract String getLineName(int line);

    protected abstract Class<?> getNotifyActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        final ArrayList<String> stations = getIntent().getStringArrayListExtra("stations");
        ArrayList<Integer> lines = getIntent().getIntegerArrayListExtra("lines");
        StringBuilder text = new StringBuilder();
        // Each leg ends at the next station marked with "Z".
        int from = 0;
        for (int i = 1, leg = 0; i < stations.size(); i++) {
            if (stations.get(i).endsWith("Z")) {
                text.append(getString(R.string.leg, getLineName(lines.get(leg++)),
                        plain(stations.get(from)), plain(stations.get(i)), i - from)).append('\n');
                from = i;
            }
        }
        // Stops are the station count minus one, and changes the line count minus one; four
        // stations on two lines give 3 and 1.
        text.append(getString(R.string.total, stations.size() - 1, lines.size() - 1));
        ((TextView) findViewById(R.id.text)).setText(text);
        findViewById(R.id.notify).setOnClickListener(v -> startActivity(new Intent(this, getNotifyActivity())
                .putStringArrayListExtra("stations", stations).putExtra("po", 0)));
    }

    /**
     * Removes one trailing "Z" mark for display; the alert page uses it as well.
     */
    static String plain(String station) {
        return station.endsWith("Z") ? station.substring(0, station.length() - 1) : station;
    }
}
