// Stands in for the ads SDK's client service (SDK internal, not served): notes a fallback in the log.
package ads.client;

import android.content.Context;

import android.util.Log;

public final class AdsService {
    public static void recordFallback(Context context, String format) {
        Log.d("Ads", "Using the fallback for " + format);
    }
}
