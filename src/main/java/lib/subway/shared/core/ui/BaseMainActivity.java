/*
 * Lets the user choose a start and an end station, then searches for a route that weighs each
 * change of line as CHANGE stops. Station pickers are started for a result, with request code 1
 * for the start field and 2 for the end field, and onActivityResult writes the returned name into
 * the matching field. search() runs a cheapest-path search over the provider's find rows. It marks
 * change stations and the final station with a trailing "Z" and passes the names, plus the row
 * index of each line ridden, to the result page. Subclasses supply the provider, the ad ids and
 * every target page class.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdNetwork;
import lib.subway.shared.core.R;
import lib.subway.shared.core.model.StationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * Main page: picks the start and end stations and finds the route between them.
 */
public abstract class BaseMainActivity extends Activity {
    /** Cost of one change of line; more than any number of stops, so changes count first. */
    private static final int CHANGE = 10000;
    /** Nodes are row * ROW + index, so no row may hold ROW stations. */
    private static final int ROW = 100;

    /**
     * Both fields hold chosen station names: search() reads them, and the info button passes the
     * start field's text on.
     */
    private TextView startView;
    private TextView endView;

    protected abstract StationProvider createStationProvider();

    protected abstract String getBannerId();

    public abstract Class<?> getStationSelectActivity();

    public abstract Class<?> getStationEditActivity();

    public abstract Class<?> getStationInfoActivity();

    public abstract Class<?> getResultLineActivity();

    public abstract Class<?> getMapActivity();

    public abstract Class<?> getMenuActivity();

    public abstract String getInterstitialId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startView = findViewById(R.id.start);
        endView = findViewById(R.id.end);
        for (TextView field : new TextView[]{startView, endView}) {
            // Request code 1 stands for the start field and 2 for the end field; onActivityResult
            // uses it to pick which field to fill.
            final int request = field == startView ? 1 : 2;
            field.setOnClickListener(v -> startActivityForResult(new Intent(this, getStationSelectActivity()), request));
            // A long press opens the typed-name picker instead of the line list, and returning
            // true consumes the press so the click listener does not also fire.
            field.setOnLongClickListener(v -> {
                startActivityForResult(new Intent(this, getStationEditActivity()), request);
                return true;
            });
        }
        findViewById(R.id.search).setOnClickListener(v -> search());
        findViewById(R.id.map).setOnClickListener(v -> startActivity(new Intent(this, getMapActivity())));
        findViewById(R.id.menu).setOnClickListener(v -> startActivity(new Intent(this, getMenuActivity())));
        findViewById(R.id.info).setOnClickListener(v -> startActivity(new Intent(this, getStationInfoActivity())
                .putExtra("station", startView.getText().toString())));
        AdNetwork.showBanner(findViewById(R.id.banner), getBannerId());
        AdNetwork.showInterstitial(this, getInterstitialId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves both fields as they were.
        if (resultCode == RESULT_OK && data != null) {
            // Display names may mark a loop station with "（环）"; the find rows have the plain name.
            String station = data.getStringExtra("station").replace("（环）", "");
            (requestCode == 1 ? startView : endView).setText(station);
        }
    }

    private void search() {
        String from = startView.getText().toString();
        String to = endView.getText().toString();
        // Empty fields or two identical stations have no route to search, so only a short message
        // is shown.
        if (from.isEmpty() || to.isEmpty() || from.equals(to)) {
            Toast.makeText(this, R.string.choose_stations, Toast.LENGTH_SHORT).show();
            return;
        }
        StationProvider provider = createStationProvider();
        String[][] rows = provider.getSubwayFindStations();
        String[][] inter = provider.getInterStations();
        // Dijkstra over (row, index): a stop costs 1, a change of line CHANGE.
        int[] cost = new int[rows.length * ROW];
        // prev holds the node each best cost came from; -1 marks a starting node and ends the walk
        // back.
        int[] prev = new int[cost.length];
        Arrays.fill(cost, Integer.MAX_VALUE);
        // Entries are {cost, node} with the smallest cost first. A node can be queued more than
        // once, and stale copies are skipped when they are polled.
        PriorityQueue<int[]> queue = new PriorityQueue<>((a, b) -> a[0] - b[0]);
        // Every row that contains the start station becomes a source at cost 0, so the route may
        // begin on any line through it.
        for (int r = 0; r < rows.length; r++) {
            int i = Arrays.asList(rows[r]).indexOf(from);
            if (i >= 0) {
                cost[r * ROW + i] = 0;
                prev[r * ROW + i] = -1;
                queue.add(new int[]{0, r * ROW + i});
            }
        }
        int end = -1;
        // The loop stops at the first polled entry for the end station, which has its lowest cost
        // because entries come out in cost order, or when the queue is empty.
        while (end < 0 && !queue.isEmpty()) {
            int[] top = queue.poll();
            int node = top[1];
            int r = node / ROW;
            int i = node % ROW;
            String name = rows[r][i];
            // An entry costing more than the node's current best is an older copy that was
            // superseded.
            if (top[0] > cost[node]) {
                continue;
            }
            if (name.equals(to)) {
                end = node;
                continue;
            }
            // A change of line is tried only at stations listed in this row's inter entry;
            // elsewhere only moves along the same row are possible.
            boolean canChange = Arrays.asList(inter[r]).contains(name);
            // Every node number is scanned as a possible neighbour, and numbers past a row's
            // length are padding from the ROW-wide numbering.
            for (int next = 0; next < cost.length; next++) {
                int r2 = next / ROW;
                int j = next % ROW;
                if (j >= rows[r2].length) {
                    continue;
                }
                // On the same row, an adjacent index costs 1 and any other index 0, which means no
                // edge. On another row, the same name costs CHANGE when a change is allowed here.
                // Example: from index 3 on row 0 at cost 5, index 4 on row 0 gets 6, and the same
                // name on row 2 gets 10005.
                int step = r2 == r ? (Math.abs(j - i) == 1 ? 1 : 0)
                        : (canChange && rows[r2][j].equals(name) ? CHANGE : 0);
                if (step > 0 && top[0] + step < cost[next]) {
                    cost[next] = top[0] + step;
                    prev[next] = node;
                    queue.add(new int[]{cost[next], next});
                }
            }
        }
        // Following prev from the end node back to a source and inserting each node at the front
        // gives the nodes in travel order.
        ArrayList<Integer> path = new ArrayList<>();
        for (int node = end; node >= 0; node = prev[node]) {
            path.add(0, node);
        }
        // A change station and the last station end in "Z": the marks the arrival alarm reads.
        ArrayList<String> stations = new ArrayList<>();
        ArrayList<Integer> lines = new ArrayList<>();
        // lines gets the row of the first node, then a new entry whenever the row changes.
        // Example: nodes A, B, C on row 0, then C, D on row 4, give stations [A, B, CZ, DZ] and
        // lines [0, 4], with the change station listed once.
        for (int node : path) {
            if (lines.isEmpty()) {
                lines.add(node / ROW);
            }
            if (lines.get(lines.size() - 1) == node / ROW) {
                stations.add(rows[node / ROW][node % ROW]);
            } else {
                // The same station on another row: the change of line is made here.
                stations.set(stations.size() - 1, stations.get(stations.size() - 1) + "Z");
                lines.add(node / ROW);
            }
        }
        // The final station is marked too, so the result page can close the last leg there.
        stations.set(stations.size() - 1, stations.get(stations.size() - 1) + "Z");
        startActivity(new Intent(this, getResultLineActivity())
                .putStringArrayListExtra("stations", stations)
                .putIntegerArrayListExtra("lines", lines));
    }
}
