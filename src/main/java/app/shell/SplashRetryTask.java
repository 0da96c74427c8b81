/*
 * When run, shows the app-open ad over the splash activity and then opens the main activity once
 * the ad callback reports completion.
 */
package app.shell;

import android.app.Application;

import app.callbacks.AdCallback;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.Globals;

final public class SplashRetryTask implements Runnable {
    public final SplashScreenActivity activity;
    public final Application application;

    @Override
    public final void run() {
        Globals.showAppOpenAd(activity, new AdCallback() {
            @Override
            public final void onComplete() {
                // Nothing else here moves past the splash screen, so showAppOpenAd must call
                // onComplete.
                activity.loadMainActivity();
            }
        });
    }

    public SplashRetryTask(SplashScreenActivity activity, Application application) {
        super();
        this.activity = activity;
        this.application = application;
    }
}
