// Stand-in for the Mobile Ads SDK full-screen ad load callback (not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Stand-in helper: reports "no fill" to the callback on the main thread. */
    public static void failLater(final AdLoadCallback<?> callback) {
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
