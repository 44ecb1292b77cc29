/*
 * Only inflates the map layout; the page has no behaviour of its own.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.os.Bundle;

import lib.subway.shared.core.R;

/**
 * The network map.
 */
public class BaseMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
    }
}
