package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the next interstitial into the manager, on the UI thread; the manager's activity must be
 * set.
 */
public final class InterstitialLoadTask implements Runnable {
    public final InterstitialManager manager;

    public InterstitialLoadTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // A null activity or placement is passed to InterstitialAd.load unchanged. The result
        // arrives through InterstitialLoadListener.
        InterstitialAd.load(manager.activity, RemoteConfig.getInstance().interstitialPlacement,
                new AdRequest.Builder().build(), new InterstitialLoadListener(manager));
    }
}
