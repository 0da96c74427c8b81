// Stands in for the ads SDK's pending-request callback (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class ih1 {
    public final hc0 view;

    public ih1(int kind, hc0 view) {
        this.view = view;
    }
}
