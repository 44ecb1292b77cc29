/*
 * Shows a menu whose three buttons each start another page, with the agreement, privacy and about
 * classes supplied by the subclass. Nothing is passed to those pages, and the menu stays open
 * behind them.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import lib.subway.shared.core.R;

/**
 * Menu with the agreement, privacy and about pages.
 */
public abstract class BaseMenuActivity extends Activity {
    protected abstract Class<?> getXieyiClass();

    protected abstract Class<?> getYinsiClass();

    protected abstract Class<?> getAboutClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.xieyi).setOnClickListener(v -> startActivity(new Intent(this, getXieyiClass())));
        findViewById(R.id.yinsi).setOnClickListener(v -> startActivity(new Intent(this, getYinsiClass())));
        findViewById(R.id.about).setOnClickListener(v -> startActivity(new Intent(this, getAboutClass())));
    }
}
