/*
 * Wraps the User Messaging Platform consent information for a context, and declares the callback
 * that receives a consent outcome.
 */
package app.ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentHelper {
    /**
     * Filled on first use by the app-open ad load callback and then reused.
     */
    public static ConsentHelper instance;
    public final ConsentInformation consent;

    public ConsentHelper(Context context) {
        consent = UserMessagingPlatform.getConsentInformation(context);
    }

    public interface Callback {
        void onConsentResult(FormError error);
    }
}
