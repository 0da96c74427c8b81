// Stands in for the ads SDK's posted load-callback task (SDK internal, not served): no ad is delivered.
package ads.client;

import com.google.android.gms.internal.ads.y50;

public final class AdCallbackTask implements Runnable {
    public final int kind;
    public final y50 callback;

    public AdCallbackTask(int kind, y50 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
