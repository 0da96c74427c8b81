/*
 * Receives the result of one interstitial load and hands it to the shared InterstitialManager. A
 * loaded ad gets its dismiss listener and becomes the manager's current interstitial, with the
 * time it loaded. A failed load clears the manager's interstitial.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

/**
 * Keeps a loaded interstitial in the manager, with the time it loaded; a failure leaves none.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialManager manager;

    public InterstitialLoadListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Log.d(manager.tag, "onAdLoaded");
        // The dismiss listener is attached before the ad is published, so any show of this ad
        // already reports its close back to the manager.
        ad.setFullScreenContentCallback(new InterstitialDismissListener(manager));
        manager.interstitial = ad;
        manager.loadTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d(manager.tag, "onAdFailedToLoad: " + error.getMessage());
        // Callers check interstitial for null before showing, so after a failure they go straight
        // to their action.
        manager.interstitial = null;
    }
}
