/*
 * Configures the shared station edit screen with the subway station data and a fixed list of
 * stations.
 */
package com.zenritia.find.subway.free.activity;

import android.widget.ArrayAdapter;

import lib.subway.shared.core.model.StationProvider;
import lib.subway.shared.core.ui.BaseStationEditActivity;

import com.zenritia.find.subway.free.data.SubwayStations;

import java.util.ArrayList;

public class StationEditselectActivity extends BaseStationEditActivity {

    @Override
    protected void loadStations() {
        // The list holds six fixed station names, shown through the platform's one-line list item
        // layout.
        stationList = new ArrayList<>();
        stationList.add("较场口");
        stationList.add("重庆北站北广场");
        stationList.add("园博中心");
        stationList.add("悦来");
        stationList.add("环山公园");
        stationList.add("重庆图书馆");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stationList);
    }

    @Override
    protected String[][] getStationData() {
        // Each call builds a new SubwayStations to read the station table.
        return new SubwayStations().getSubwayStations();
    }

    @Override
    protected StationProvider getProvider() {
        return new SubwayStations();
    }
}
