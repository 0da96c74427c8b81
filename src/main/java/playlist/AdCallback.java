/*
 * Interstitial listener whose proceed callback ignores the activity and call type.
 */
package playlist;

import android.app.Activity;

import callbacks.InterstitialListener;

public final class AdCallback implements InterstitialListener {
    @Override
    public final void proceed(Activity activity, int callType) {
    }
}
