/*
 * Gates the first launch on consent, then hands off to the splash ad and the main page. A boolean
 * preference records agreement, so later launches go straight to showAd(). Until then the consent
 * panel is shown: its links open the agreement and privacy pages, disagree closes the splash, and
 * agree saves the flag, hides the panel and shows the ad. showAd() sizes the ad container from the
 * subclass margins and leaves opening the main page to the ad callback.
 */
package lib.subway.shared.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.AdNetwork;
import app.prefs.PreferenceHelper;
import lib.subway.shared.core.R;

/**
 * Splash: asks for consent on the first start, then shows the splash ad and opens the main page.
 */
public abstract class BaseSplashActivity extends Activity {
    /**
     * PagesTest writes this same key directly, and a new key would not find an agreement already
     * stored under this one.
     */
    private static final String AGREED = "privacy_agreed";

    public abstract int getMarginTop();

    public abstract int getMarginStart();

    public abstract int getMarginEnd();

    public abstract int getMarginBottom();

    public abstract String getAppId();

    public abstract String getSplashPosId();

    public abstract Class<?> getMainActivity();

    public abstract void openXieyi();

    public abstract void openYinsi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (PreferenceHelper.getBoolean(AGREED, false)) {
            showAd();
            return;
        }
        final View consent = findViewById(R.id.consent);
        consent.setVisibility(View.VISIBLE);
        findViewById(R.id.xieyi).setOnClickListener(v -> openXieyi());
        findViewById(R.id.yinsi).setOnClickListener(v -> openYinsi());
        findViewById(R.id.disagree).setOnClickListener(v -> finish());
        findViewById(R.id.agree).setOnClickListener(v -> {
            PreferenceHelper.putBoolean(AGREED, true);
            consent.setVisibility(View.GONE);
            showAd();
        });
    }

    private void showAd() {
        ViewGroup container = findViewById(R.id.ad_container);
        // Subclass margins are in dp and are scaled by screen density; 16 dp at density 2.0
        // becomes 32 px, and the int cast drops any fraction.
        float dp = getResources().getDisplayMetrics().density;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.topMargin = (int) (getMarginTop() * dp);
        params.bottomMargin = (int) (getMarginBottom() * dp);
        params.setMarginStart((int) (getMarginStart() * dp));
        params.setMarginEnd((int) (getMarginEnd() * dp));
        container.setLayoutParams(params);
        // The callback opens the main page and finishes the splash, so Back does not return to it.
        AdNetwork.showSplash(container, getAppId(), getSplashPosId(), () -> {
            startActivity(new Intent(this, getMainActivity()));
            finish();
        });
    }
}
