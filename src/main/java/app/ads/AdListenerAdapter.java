package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.q2_2;

public final class AdListenerAdapter extends AdListener {
    public final BannerAdLoader loader;
    public AdListenerAdapter(BannerAdLoader manager) {
        loader = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only logs; a banner failure triggers no retry or fallback.
        q2_2.c(loader.tag, "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        q2_2.c(loader.tag, "onAdLoaded: ");
    }


    /**
     * Every event is only logged under the loader's tag, with no state change.
     */
    @Override
    public final void onAdClosed() {
        q2_2.c(loader.tag, "onAdClosed: ");
    }

    @Override
    public final void onAdImpression() {
        q2_2.c(loader.tag, "onAdImpression: ");
    }

    @Override
    public final void onAdOpened() {
        q2_2.c(loader.tag, "onAdOpened: ");
    }

    @Override
    public final void onAdClicked() {
        q2_2.c(loader.tag, "onAdClicked: ");
    }

}
