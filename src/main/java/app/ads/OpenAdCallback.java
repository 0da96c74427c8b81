/*
 * Handles the outcome of an app-open ad load started from the splash screen. On failure it clears
 * the holder's loading flag and sends the splash screen straight on to its main screen. On success
 * it stores the ad in the shared holder and creates the shared consent helper on first use. It
 * then requests a consent information update whose success and failure listeners share one splash
 * consent listener. If ads may already be requested, it either posts the splash retry task or
 * opens the main screen.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.shell.SplashConsentListener;
import app.shell.SplashRetryTask;

import callbacks.OpenAdListener;


import common.ConsentUpdateFailureListener;

import consentflow.ConsentUpdateSuccessListener;

import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.Globals;

public final class OpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdHolder holder;
    public final OpenAdListener listener;
    public OpenAdCallback(AdHolder adHolder, SplashScreenActivity activity) {
        holder = adHolder;
        listener = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(holder.tag, " Fail to Ad Loaded: " + loadAdError.getMessage());
        // Cleared on failure so the holder no longer reports a load in progress.
        holder.loading = false;
        OpenAdListener adListener = listener;
        if (adListener != null) {
            // Startup goes on without the ad.
            adListener.loadMainActivity();
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAd previousAd = holder.ad;
        Log.d(holder.tag, " Ad Loaded: ");
        // Replaces any ad held before, so the holder only ever keeps the newest.
        holder.ad = appOpenAd;
        OpenAdListener listener = this.listener;
        if (listener != null) {
            // The cast holds because the constructor only accepts a SplashScreenActivity as the
            // listener.
            SplashScreenActivity activity = (SplashScreenActivity) listener;
            Log.d(SplashScreenActivity.logTag, "OpenAd loaded");
            Context ctx = activity.getApplicationContext();
            // Created from the application context rather than the activity, and only when no
            // helper exists yet.
            if (ConsentHelper.instance == null) {
                ConsentHelper.instance = new ConsentHelper(ctx);
            }
            ConsentHelper consent = ConsentHelper.instance;
            activity.consentHelper = consent;
            // One instance is handed to both update listeners, so success and failure report to
            // the same place.
            SplashConsentListener splashConsentListener = new SplashConsentListener(activity);
            ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(activity);
            debugSettings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
            debugSettings.build();
            Log.e("TAG", "this is onCreate: start gatherConsent debugSettings");

            ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
            // Built with no options set.
            ConsentRequestParameters param = paramsBuilder.build();
            Log.e("TAG", "this is onCreate: start gatherConsent params");

            // Requests a consent information update on the consent executor.
            ConsentInformation consentInformation = consent.consent;
            ConsentUpdateSuccessListener successListener = new ConsentUpdateSuccessListener(activity, splashConsentListener);
            ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(splashConsentListener);
            // The update completes asynchronously, and its listeners handle the fresh result, not
            // the code below.
            consentInformation.requestConsentInfoUpdate(activity, param, successListener, failureListener);
            Log.e("TAG", "this is onCreate: start gatherConsent end");
            // Read right after the request is sent, so it reflects consent already stored rather
            // than the update just requested.
            if (activity.consentHelper.consent.canRequestAds()) {
                Log.e(SplashScreenActivity.logTag, "onCreate:-- ads load");
                // A true result posts the retry task to the UI thread. A false result opens the
                // main screen directly.
                if (activity.showInterstitialAdvert()) {
                    Application application = activity.getApplication();
                    // The retry task needs the Globals application. With any other Application
                    // class nothing further happens here.
                    if (application instanceof Globals) {
                        activity.runOnUiThread(new SplashRetryTask(activity, application));
                    }
                } else {
                    activity.loadMainActivity();
                }
            }

        }
    }

}
