// Stands in for the ads SDK's renderer task (SDK internal, not served).
package work;

import android.view.ViewGroup;

import com.google.android.gms.internal.ads.NativeAdRenderer;

public final class AdTask implements Runnable {
    public final NativeAdRenderer renderer;
    public final ViewGroup container;

    public AdTask(NativeAdRenderer renderer, int kind, ViewGroup container) {
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public void run() {
    }
}
