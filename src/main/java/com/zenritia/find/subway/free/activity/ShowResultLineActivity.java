/*
 * Maps route line indices to line names for the shared route result screen and names
 * NotifyActivity as its notification screen.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseResultLineActivity;

/**
 * 结果路线页面 - 重庆地铁
 */
public class ShowResultLineActivity extends BaseResultLineActivity {

    @Override
    protected String getLineName(int line) {
        String lines = "";
        // Indices 10 and 11 both map to "环线"; any index outside 0 to 11 yields an empty string.
        switch (line) {
            case 0:
                lines = "1号线";
                break;
            case 1:
                lines = "2号线";
                break;
            case 2:
                lines = "3号线北延线";
                break;
            case 3:
                lines = "3号线";
                break;
            case 4:
                lines = "4号线";
                break;
            case 5:
                lines = "5号线南段";
                break;
            case 6:
                lines = "5号线北段";
                break;
            case 7:
                lines = "6号线";
                break;
            case 8:
                lines = "6号线支线（国博线）";
                break;
            case 9:
                lines = "10号线";
                break;
            case 10:
            case 11:
                lines = "环线";
                break;
        }
        return lines;
    }

    @Override
    protected Class<?> getNotifyActivity() {
        return NotifyActivity.class;
    }
}
