/*
 * Gives the shared station selection screen the subway station table and MainActivity as its main
 * screen.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseStationSelectActivity;

import com.zenritia.find.subway.free.data.SubwayStations;

public class StationselectActivity extends BaseStationSelectActivity {

    @Override
    protected String[][] getStationData() {
        return new SubwayStations().getSubwayStations();
    }

    @Override
    protected Class<?> getMainClass() {
        return MainActivity.class;
    }
}
