/*
 * Supplies the fixed version string "1.5" to the shared about screen.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseAboutActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseAboutActivity {
    @Override
    public String getVersionName() {
        return "1.5";
    }
}
