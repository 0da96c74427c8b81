package consentflow;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.ConsentFormListener;
import app.ads.ConsentHelper;

/**
 * Once the consent information is up to date, shows the consent form if one is required; its
 * result reaches the callback.
 */
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentHelper.Callback callback;

    public ConsentUpdateSuccessListener(Activity activity, ConsentHelper.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The form is shown over this activity. The callback is reached through
        // ConsentFormListener, not from this method.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(callback));
    }
}
