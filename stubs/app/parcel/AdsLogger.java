// Stands in for the ads SDK's logger (SDK internal, not served): writes through the app's log helper.
package app.parcel;

import com.google.android.gms.internal.ads.q2_2;

public final class AdsLogger {
    public static void log(String message) {
        q2_2.c("Ads", message);
    }

    public static void logWarning(String message) {
        q2_2.c("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        q2_2.c("Ads", message + ": " + error);
    }

    public static void logFailure(String message, Throwable error) {
        q2_2.c("Ads", message + ": " + error);
    }
}
