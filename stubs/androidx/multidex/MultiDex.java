package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for androidx's MultiDex, which is not served here. The platform loads every dex file
 * itself from SDK 21 on, so there is nothing to install.
 */
public final class MultiDex {
    public static void install(Context context) {
    }
}
