package callbacks;

import android.app.Activity;

/**
 * The action behind an interstitial: run at once when no ad shows, or after the ad is closed.
 */
public interface InterstitialListener {
    /**
     * position identifies the item that the action applies to.
     */
    void proceed(Activity activity, int position);
}
