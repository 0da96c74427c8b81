// Stands in for the ads SDK's service registry (SDK internal, not served).
package base;

import overlay.OverlayHelper;

public final class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();
    public final OverlayHelper overlayHelper = new OverlayHelper();
}
