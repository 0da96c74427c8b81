package com.google.android.gms.internal.ads;

import android.util.Log;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * The app's debug-log helper, kept under the name its callers use.
 */
public final class q2_2 {

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * kotlinx-coroutines' integer system property with its defaults mask: bit 4 takes minimum 1,
     * bit 8 maximum Integer.MAX_VALUE.
     */
    public static int g(String name, int defaultValue, int minValue, int maxValue, int defaults) {
        return SystemPropsKt.systemProp(name, defaultValue, (defaults & 4) != 0 ? 1 : minValue,
                (defaults & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }
}
