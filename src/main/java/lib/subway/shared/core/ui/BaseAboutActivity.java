/*
 * Shows one line of text: the app name resource, a single space, then whatever the subclass
 * returns from getVersionName().
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import lib.subway.shared.core.R;

/**
 * The app's name and version.
 */
public abstract class BaseAboutActivity extends Activity {
    public abstract String getVersionName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + " " + getVersionName());
    }
}
