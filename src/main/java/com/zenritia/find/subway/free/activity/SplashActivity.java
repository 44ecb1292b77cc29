/*
 * Configures the shared splash screen with fixed margins, ad ids and MainActivity as the next
 * screen. The agreement and privacy links each start their own activity.
 */
package com.zenritia.find.subway.free.activity;

import android.content.Intent;

import lib.subway.shared.core.ui.BaseSplashActivity;

/**
 * 启动画面
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    public int getMarginTop() {
        return 56;
    }

    @Override
    public int getMarginStart() {
        return 48;
    }

    @Override
    public int getMarginEnd() {
        return 67;
    }

    @Override
    public int getMarginBottom() {
        return 57;
    }

    @Override
    public String getAppId() {
        return "YOUR_AD_APP_ID";
    }

    @Override
    public String getSplashPosId() {
        return "YOUR_SPLASH_POS_ID";
    }

    @Override
    public Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    public void openXieyi() {
        Intent intent = new Intent(this, XieyiActivity.class);
        startActivity(intent);
    }

    @Override
    public void openYinsi() {
        Intent intent = new Intent(this, YinsiActivity.class);
        startActivity(intent);
    }
}
