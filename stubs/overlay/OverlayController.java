// Stands in for the ads SDK's overlay controller (SDK internal, not served).
package overlay;

import android.app.Activity;

public final class OverlayController {
    public Host host;

    public static final class Host {
        public Activity activity;
    }
}
