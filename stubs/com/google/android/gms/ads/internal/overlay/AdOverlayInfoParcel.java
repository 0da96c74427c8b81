// Stands in for the ads SDK's overlay description (SDK internal, not served).
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
