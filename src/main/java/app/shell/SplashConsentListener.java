/*
 * Decides how the splash screen ends once the consent flow reports back. A form error is only
 * logged; the path depends on whether the consent info allows ad requests. When it does and
 * showInterstitialAdvert returns true, an app-open ad is posted to the UI thread, and the main
 * activity loads once that ad completes. Otherwise the main activity loads at once.
 */
package app.shell;

import android.app.Application;
import android.util.Log;

import app.ads.ConsentHelper;
import com.google.android.ump.FormError;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.Globals;

final public class SplashConsentListener implements ConsentHelper.Callback {
    public final SplashScreenActivity activity;

    @Override
    public final void onConsentResult(FormError error) {
        if(error != null) {
            Log.e(SplashScreenActivity.logTag, "error" + String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        if(this.activity.consentHelper.consent.canRequestAds()) {
            Log.e(SplashScreenActivity.logTag, "onCreate:- ads load");
            if(this.activity.showInterstitialAdvert()) {
                Application application = this.activity.getApplication();
                // When the application is not a Globals, nothing is posted and loadMainActivity is
                // not called from this listener.
                if(application instanceof Globals) {
                    this.activity.runOnUiThread(new SplashLaunchTask(this.activity, application));
                }
            } else {
                this.activity.loadMainActivity();
            }
        } else {
            // Without consent to request ads the app goes on without one.
            this.activity.loadMainActivity();
        }
    }

    public SplashConsentListener(SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }
}
