/*
 * Checks the app's page flow under Robolectric: the application class and its stored context, the
 * consent gate on the splash page, the menu links, the bundled web pages, the about text and the
 * map image. Each page is built with setup(), and its outgoing navigation is read one started
 * intent at a time through next().
 */
package com.zenritia.find.subway.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.PreferenceHelper;
import com.zenritia.find.subway.free.activity.AboutActivity;
import com.zenritia.find.subway.free.activity.MainActivity;
import com.zenritia.find.subway.free.activity.MapActivityNew;
import com.zenritia.find.subway.free.activity.MyMenuActivity;
import com.zenritia.find.subway.free.activity.SplashActivity;
import com.zenritia.find.subway.free.activity.XieyiActivity;
import com.zenritia.find.subway.free.activity.YinsiActivity;
import lib.subway.shared.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Pops the next started activity intent, so each call sees a new one, and returns null when
     * none is queued; tests use that null to show nothing was opened.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private SplashActivity splash(boolean agreed) {
        // The flag is written before the activity is built because the splash reads it in
        // onCreate.
        PreferenceHelper.putBoolean("privacy_agreed", agreed);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void appStartsAsMyApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // BaseApplication.onCreate must have stored the running application object itself.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context);
    }

    @Test
    public void firstStartAsksConsentAndAgreeOpensMain() {
        SplashActivity splash = splash(false);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.consent).getVisibility());
        // No page may open before the user answers the consent panel.
        assertNull(next(splash));
        splash.findViewById(R.id.agree).performClick();
        assertTrue(PreferenceHelper.getBoolean("privacy_agreed", false));
        // Agreeing saves the flag and, through the ad callback, opens the main page and finishes
        // the splash.
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsConsent() {
        SplashActivity splash = splash(true);
        // With the flag already set, the panel is never made visible and the main page opens at
        // once.
        assertEquals(View.GONE, splash.findViewById(R.id.consent).getVisibility());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void consentButtonsOpenAgreementAndPrivacyAndDisagreeCloses() {
        SplashActivity splash = splash(false);
        splash.findViewById(R.id.xieyi).performClick();
        assertEquals(XieyiActivity.class.getName(), next(splash));
        splash.findViewById(R.id.yinsi).performClick();
        assertEquals(YinsiActivity.class.getName(), next(splash));
        // Disagree only finishes the splash. The two earlier intents were already taken by next(),
        // so the null below shows nothing else was started.
        splash.findViewById(R.id.disagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void menuOpensItsThreePages() {
        MyMenuActivity menu = Robolectric.buildActivity(MyMenuActivity.class).setup().get();
        // ids and pages are parallel arrays, and each button must open the class at the same
        // index.
        int[] ids = {R.id.xieyi, R.id.yinsi, R.id.about};
        Class<?>[] pages = {XieyiActivity.class, YinsiActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(pages[i].getName(), next(menu));
        }
    }

    @Test
    public void webPagesLoadBundledAssets() throws Exception {
        for (Class<? extends Activity> page : new Class[]{YinsiActivity.class, XieyiActivity.class}) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl();
            // The URL is passed as the assertion message, so a failing run shows what was loaded.
            assertTrue(url, url.startsWith("file:///android_asset/"));
            // Opening the path after the prefix proves the page is bundled, since the open call
            // throws when the asset is missing.
            activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void aboutShowsVersionAndMapShowsImage() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Name and version must be joined by a single space, as BaseAboutActivity builds them.
        assertEquals("重庆地铁查询 1.5", ((TextView) about.findViewById(R.id.text)).getText().toString());
        Activity map = Robolectric.buildActivity(MapActivityNew.class).setup().get();
        // A null drawable would mean the map view has no image set.
        assertNotNull(((ImageView) map.findViewById(R.id.map)).getDrawable());
    }
}
