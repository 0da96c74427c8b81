/*
 * A Runnable that shows the app-open ad for the splash activity and opens the main activity once
 * the ad callback reports that it is complete.
 */
package app.shell;

import android.app.Application;

import app.callbacks.AdCallback;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.Globals;

final public class SplashLaunchTask implements Runnable {
    public final SplashScreenActivity activity;
    public final Application application;

    @Override
    public final void run() {
        Globals.showAppOpenAd(activity, new AdCallback() {
            @Override
            public final void onComplete() {
                // The main activity opens only from this callback, so moving on relies on
                // showAppOpenAd calling onComplete.
                activity.loadMainActivity();
            }
        });
    }

    public SplashLaunchTask(SplashScreenActivity activity, Application application) {
        super();
        this.activity = activity;
        this.application = application;
    }
}
