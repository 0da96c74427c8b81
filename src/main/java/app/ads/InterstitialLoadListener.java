package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.q2_2;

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
        q2_2.c(manager.tag, "onAdLoaded");
        ad.setFullScreenContentCallback(new InterstitialDismissListener(manager));
        manager.interstitial = ad;
        manager.loadTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        q2_2.c(manager.tag, "onAdFailedToLoad: " + error.getMessage());
        manager.interstitial = null;
    }
}
