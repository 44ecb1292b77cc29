/*
 * Gives the shared station info screen its station data, building a new SubwayStations provider on
 * each call.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.model.StationProvider;
import lib.subway.shared.core.ui.BaseStationInfoActivity;

import com.zenritia.find.subway.free.data.SubwayStations;

/**
 * 站点信息页面
 */
public class StationInfoActivity extends BaseStationInfoActivity {

    @Override
    protected StationProvider getProvider() {
        return new SubwayStations();
    }
}
