package app.shell;

import android.app.Application;
import android.util.Log;

import app.ads.ConsentHelper;
import app.consent.AdError;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.Globals;

final public class SplashAdLoadListener implements ConsentHelper.Callback {
    public final SplashScreenActivity activity;

    public final void onError(AdError error) {
        if(error != null) {
            Log.e(SplashScreenActivity.logTag, "error" + String.format("%s: %s", error.code, error.message));
        }

        // Nothing happens at all if ads cannot be requested, so the splash screen advances only
        // through the branches below.
        if(this.activity.adHandler.consent.canRequestAds()) {
            Log.e(SplashScreenActivity.logTag, "onCreate:- ads load");
            if(this.activity.shouldShowAds()) {
                Application application = this.activity.getApplication();
                // If the application is not Globals, no ad is shown and the next screen is never
                // opened from here.
                if(application instanceof Globals) {
                    this.activity.runOnUiThread(new SplashLaunchTask(this.activity, application));
                }
            } else {
                this.activity.openNextScreen();
            }
        }
    }

    public SplashAdLoadListener(SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }
}
