package playlist;

import android.app.Activity;

import adcallbacks.InterstitialCallback;

/**
 * Callback passed when showing an interstitial. It ignores every ad event.
 */
public final class AdCallback implements InterstitialCallback {
    @Override
    public final void onAdEvent(Activity activity, int callType) {
    }
}
