// Stands in for the ads SDK's ad view host (SDK internal, not served).
package ads.client;

import android.view.ViewGroup;

public final class AdViewHost {
    public final ViewGroup container;

    public AdViewHost(ViewGroup container) {
        this.container = container;
    }
}
