package app.ads;

import android.util.Log;

import app.shell.SplashAdLoadListener;

import consent.ConsentFormError;
import consent.FormDismissedListener;

public final class ConsentFormListener implements FormDismissedListener {

    public final ConsentHelper.Callback callback;
    public ConsentFormListener(ConsentHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismissed(ConsentFormError formError) {
        String msg = "this is onCreate: start gatherConsent params formError";
        Log.e("TAG", msg);
        ((SplashAdLoadListener) callback).onConsentResult(formError);
    }

}
