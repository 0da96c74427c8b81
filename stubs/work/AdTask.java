// Stands in for the ads SDK's renderer task (SDK internal, not served).
package work;

import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ct0;

public final class AdTask implements Runnable {
    public final ct0 renderer;
    public final ViewGroup container;

    public AdTask(ct0 renderer, int kind, ViewGroup container) {
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public void run() {
    }
}
