package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import app.ads.AdHolder;
import app.callbacks.AdCallback;

/**
 * Ends the app-open ad: once it is closed or cannot show, the holder is freed and the callback
 * told.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    /**
     * The holder is shared with the code that requested the ad; this callback only resets it and
     * never replaces it.
     */
    public final AdHolder holder;
    public final AdCallback callback;

    public AdShowCallback(AdHolder holder, AdCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(holder.tag, "onAdDismissedFullScreenContent");
        // Both fields are reset before the callback runs, so the holder is already free when
        // onComplete is called.
        holder.ad = null;
        holder.loading = false;
        callback.onComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d(holder.tag, "onAdFailedToShowFullScreenContent: " + error.getMessage());
        // A failed show takes the same path as a close: the holder is freed and the callback is
        // still told.
        onAdDismissedFullScreenContent();
    }
}
