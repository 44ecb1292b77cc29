/*
 * Wraps the default shared preferences in static helpers, caching the instance and sharing one
 * editor between writes. getPrefs loads the instance on first use or when needsReload is set, and
 * moves registered listeners to a new instance if it differs. putBoolean queues a value on the
 * shared editor and commitPending writes it whenever no batch is open.
 */
package app.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import lib.subway.shared.core.BaseApplication;

import java.util.WeakHashMap;

public class PreferenceHelper {
    private static final String TAG = "b";

    private static int batchDepth;
    private static SharedPreferences cachedPrefs;
    private static SharedPreferences.Editor pendingEditor;
    private static boolean needsReload = true;
    /**
     * Weak keys let a listener be collected once nothing else holds it.
     */
    private static WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void> listeners = new WeakHashMap<>();

    private static SharedPreferences.Editor editorFor(SharedPreferences sharedPreferences) {
        if (pendingEditor == null) {
            pendingEditor = sharedPreferences.edit();
        }
        return pendingEditor;
    }

    private static synchronized SharedPreferences getPrefs() {
        // needsReload starts true, so the first call always loads.
        if (needsReload || cachedPrefs == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.context);
            needsReload = false;
            if (cachedPrefs != null && prefs != cachedPrefs && listeners.size() > 0) {
                for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners.keySet()) {
                    cachedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
                    prefs.registerOnSharedPreferenceChangeListener(listener);
                }
            }
            cachedPrefs = prefs;
        }
        return cachedPrefs;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static synchronized void commitPending() {
        // Writes are held while batchDepth is above zero; the editor is discarded after writing so
        // the next put starts a fresh one.
        if (batchDepth <= 0 && pendingEditor != null) {
            // apply writes asynchronously on API 9 and later; older versions fall back to the
            // blocking commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                pendingEditor.apply();
            } else {
                pendingEditor.commit();
            }
            pendingEditor = null;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        editorFor(getPrefs()).putBoolean(key, value);
        commitPending();
        Log.d(TAG, key + " = (bool) " + value);
    }
}
