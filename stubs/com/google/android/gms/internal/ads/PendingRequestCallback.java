// Stands in for the ads SDK's pending-request callback (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PendingRequestCallback {
    public final AdWebView view;

    public PendingRequestCallback(int kind, AdWebView view) {
        this.view = view;
    }
}
