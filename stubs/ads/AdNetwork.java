package ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network that the splash and main pages call. It has no ad to serve: each
 * container stays empty and the page goes on at once.
 */
public final class AdNetwork {
    public static void showSplash(ViewGroup container, String appId, String posId, Runnable next) {
        next.run();
    }

    public static void showBanner(ViewGroup container, String posId) {
    }

    public static void showInterstitial(Activity activity, String posId) {
    }
}
