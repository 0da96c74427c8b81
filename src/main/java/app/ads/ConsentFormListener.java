/*
 * Passes the dismissal of a consent form, with any form error, on to the splash screen's consent
 * listener after logging a fixed message.
 */
package app.ads;

import android.util.Log;

import app.shell.SplashConsentListener;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * Must be a SplashConsentListener, because the dismissal handler casts it and would throw
     * ClassCastException for any other Callback.
     */
    public final ConsentHelper.Callback callback;
    public ConsentFormListener(ConsentHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        String msg = "this is onCreate: start gatherConsent params formError";
        Log.e("TAG", msg);
        ((SplashConsentListener) callback).onConsentResult(formError);
    }

}
