/*
 * Configures the shared main screen with this app's station data and the concrete activity classes
 * it navigates to for station selection, editing, station info, route results, the map and the
 * menu. It also returns fixed strings as the banner and interstitial ad ids.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.model.StationProvider;
import lib.subway.shared.core.ui.BaseMainActivity;

import com.zenritia.find.subway.free.data.SubwayStations;

public class MainActivity extends BaseMainActivity {

    @Override
    protected StationProvider createStationProvider() {
        // Each call builds a new SubwayStations provider.
        return new SubwayStations();
    }

    @Override
    protected String getBannerId() {
        return "YOUR_BANNER_POS_ID";
    }

    @Override
    public Class<?> getStationSelectActivity() {
        return StationselectActivity.class;
    }

    @Override
    public Class<?> getStationEditActivity() {
        return StationEditselectActivity.class;
    }

    @Override
    public Class<?> getStationInfoActivity() {
        return StationInfoActivity.class;
    }

    @Override
    public Class<?> getResultLineActivity() {
        return ShowResultLineActivity.class;
    }

    @Override
    public Class<?> getMapActivity() {
        return MapActivityNew.class;
    }

    @Override
    public Class<?> getMenuActivity() {
        return MyMenuActivity.class;
    }

    @Override
    public String getInterstitialId() {
        return "YOUR_INTERSTITIAL_POS_ID";
    }
}
