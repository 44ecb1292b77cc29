/*
 * Lets the user find a station by typing part of its name. loadStations() must fill stationList
 * and build adapter on that same list before the ListView is bound, because the watcher refills
 * stationList in place and then only notifies the adapter. Each edit rebuilds the list from
 * getStationData() with every name that contains the text, once each. A tapped row, or a typed
 * name found in the provider's find rows, is returned as the "station" result.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import lib.subway.shared.core.R;
import lib.subway.shared.core.model.StationProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a station by name: typing filters the names, a tapped or typed known name goes back.
 */
public abstract class BaseStationEditActivity extends Activity {
    /** Shown names; loadStations() fills it and builds adapter around this same list. */
    protected List<String> stationList;
    protected ArrayAdapter<String> adapter;

    protected abstract void loadStations();

    protected abstract String[][] getStationData();

    protected abstract StationProvider getProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_edit);
        // Runs first because the next lines use the adapter and stationList exactly as
        // loadStations() leaves them.
        loadStations();
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> done(stationList.get(position)));
        EditText input = findViewById(R.id.input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing and refilling the same list keeps the adapter bound to it, and empty
                // text matches every name, which restores the full list.
                stationList.clear();
                for (String[] row : getStationData()) {
                    for (String name : row) {
                        // Names that appear on several rows, such as change stations, are listed
                        // only once.
                        if (name.contains(s) && !stationList.contains(name)) {
                            stationList.add(name);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only an exact name from the find rows is accepted, after trimming spaces. A partial
            // name keeps the page open and shows a message, and the action is consumed either way.
            String name = v.getText().toString().trim();
            for (String[] row : getProvider().getSubwayFindStations()) {
                if (Arrays.asList(row).contains(name)) {
                    done(name);
                    return true;
                }
            }
            Toast.makeText(this, R.string.unknown_station, Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    private void done(String station) {
        setResult(RESULT_OK, new Intent().putExtra("station", station));
        finish();
    }
}
