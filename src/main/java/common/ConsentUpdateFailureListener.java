package common;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ads.ConsentHelper;

/**
 * A failed consent update is passed on to the callback as the consent result.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentHelper.Callback delegate;

    public ConsentUpdateFailureListener(ConsentHelper.Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.e("TAG", "this is onCreate: start gatherConsent params requestConsentError");
        // The callback receives the failure itself, so it has to handle an update that did not
        // succeed.
        delegate.onConsentResult(error);
    }
}
