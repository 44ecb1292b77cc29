/*
 * Shows the privacy page from a file in the app's bundled assets.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BasePrivacyActivity;

public class YinsiActivity extends BasePrivacyActivity {
    @Override
    protected String getPageUrl() {
        return "file:///android_asset/web/privacy_chongqing_ditie.html";
    }
}
