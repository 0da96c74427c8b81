// Stands in for the ads SDK's logger (SDK internal, not served): writes through the app's log helper.
package app.parcel;

import android.util.Log;

public final class AdsLogger {
    public static void log(String message) {
        Log.d("Ads", message);
    }

    public static void logWarning(String message) {
        Log.d("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.d("Ads", message + ": " + error);
    }

    public static void logFailure(String message, Throwable error) {
        Log.d("Ads", message + ": " + error);
    }
}
