package com.google.android.gms.internal.ads;

import android.util.Log;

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
}
