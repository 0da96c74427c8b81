/*
 * Logs each banner ad lifecycle event under the owning loader's tag, and no event changes any
 * state. Only the failure log carries detail, the error's message.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.util.Log;

public final class AdListenerAdapter extends AdListener {
    /**
     * Read only for its tag, once in each callback.
     */
    public final BannerAdLoader loader;
    public AdListenerAdapter(BannerAdLoader bannerAdLoader) {
        loader = bannerAdLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(loader.tag, "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        Log.d(loader.tag, "onAdLoaded: ");
    }


    @Override
    public final void onAdClosed() {
        Log.d(loader.tag, "onAdClosed: ");
    }

    @Override
    public final void onAdImpression() {
        Log.d(loader.tag, "onAdImpression: ");
    }

    @Override
    public final void onAdOpened() {
        Log.d(loader.tag, "onAdOpened: ");
    }

    @Override
    public final void onAdClicked() {
        Log.d(loader.tag, "onAdClicked: ");
    }

}
