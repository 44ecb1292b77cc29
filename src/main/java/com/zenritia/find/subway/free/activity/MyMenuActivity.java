/*
 * Tells the shared menu screen which activities open its agreement, privacy and about entries.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseMenuActivity;

/**
 * 主菜单页面
 */
public class MyMenuActivity extends BaseMenuActivity {
    @Override
    protected Class<?> getXieyiClass() {
        return XieyiActivity.class;
    }

    @Override
    protected Class<?> getYinsiClass() {
        return YinsiActivity.class;
    }

    @Override
    protected Class<?> getAboutClass() {
        return AboutActivity.class;
    }
}
