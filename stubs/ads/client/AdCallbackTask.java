// Stands in for the ads SDK's posted load-callback task (SDK internal, not served): no ad is delivered.
package ads.client;

import com.google.android.gms.internal.ads.RewardedLoadCallback;

public final class AdCallbackTask implements Runnable {
    public final int kind;
    public final RewardedLoadCallback callback;

    public AdCallbackTask(int kind, RewardedLoadCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
