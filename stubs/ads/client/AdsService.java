// Stands in for the ads SDK's client service (SDK internal, not served): notes a fallback in the log.
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.q2_2;

public final class AdsService {
    public static void recordFallback(Context context, String format) {
        q2_2.c("Ads", "Using the fallback for " + format);
    }
}
