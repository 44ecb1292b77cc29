/*
 * Loads a single page, at the address the subclass returns, into the layout's WebView; nothing
 * else is configured on the view.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import lib.subway.shared.core.R;

/**
 * Shows the page at getPageUrl() in a WebView.
 */
public abstract class BasePrivacyActivity extends Activity {
    protected abstract String getPageUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((WebView) findViewById(R.id.web)).loadUrl(getPageUrl());
    }
}
