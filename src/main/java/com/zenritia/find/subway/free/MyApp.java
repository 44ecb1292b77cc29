/*
 * Installs MultiDex right after the base context is attached, before the application's own startup
 * runs.
 */
package com.zenritia.find.subway.free;

import android.content.Context;

import androidx.multidex.MultiDex;

import lib.subway.shared.core.BaseApplication;

public class MyApp extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
