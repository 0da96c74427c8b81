package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import config.AdConfig;

/**
 * Once the interstitial closes (or cannot show), the action behind it runs, and the next ad loads
 * after the minimum time.
 */
public final class InterstitialDismissListener extends FullScreenContentCallback {
    public final InterstitialManager manager;

    public InterstitialDismissListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The shown ad is cleared and lastShown is stamped before the action runs, so the action
        // sees no ad ready.
        manager.interstitial = null;
        AdConfig.getInstance().lastShown = System.currentTimeMillis();
        manager.listener.proceed(manager.activity, manager.position);
        // The delay passed is interstitialMinTime, which RemoteConfig documents in seconds.
        manager.scheduleLoad(RemoteConfig.getInstance().interstitialMinTime);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show still runs the action behind the ad and schedules the next load.
        onAdDismissedFullScreenContent();
    }
}
