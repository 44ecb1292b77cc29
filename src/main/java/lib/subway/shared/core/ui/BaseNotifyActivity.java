/*
 * Lets the user start, restart or stop the arrival-alarm service for a route. The "stations"
 * extra, with its "Z" marks, is passed to the service unchanged, while the list shows the names
 * without marks. The start button sends the "po" position, a tapped row restarts the service from
 * that row, and stop sends a local broadcast before stopping the service. When the page is opened
 * with "from" set to "notify", the heading becomes the correction prompt.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.subway.shared.core.R;

import java.util.ArrayList;

/**
 * Arrival alert for a route (extras "stations", "po" and "from"): starts, corrects and stops the
 * alarm service.
 */
public abstract class BaseNotifyActivity extends Activity {
    private ArrayList<String> stations;

    protected abstract Class<?> getServiceClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        stations = getIntent().getStringArrayListExtra("stations");
        final int po = getIntent().getIntExtra("po", 0);
        if ("notify".equals(getIntent().getStringExtra("from"))) {
            ((TextView) findViewById(R.id.text)).setText(R.string.correct);
        }
        ArrayList<String> names = new ArrayList<>();
        for (String station : stations) {
            // Only the shown names lose their marks; the stations field keeps them because the
            // service needs them.
            names.add(BaseResultLineActivity.plain(station));
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Tapping the station you are at restarts the countdown from there.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Stopping first ends the running countdown before a new one begins at the tapped
            // index; NotifyTest expects a stop followed by a start with that position.
            stop();
            start(position);
        });
        findViewById(R.id.start).setOnClickListener(v -> start(po));
        findViewById(R.id.stop).setOnClickListener(v -> stop());
    }

    private void start(int position) {
        startService(new Intent(this, getServiceClass())
                .putStringArrayListExtra("stations", stations).putExtra("position", position));
    }

    private void stop() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.zenritia.findsubway"));
        stopService(new Intent(this, getServiceClass()));
    }
}
