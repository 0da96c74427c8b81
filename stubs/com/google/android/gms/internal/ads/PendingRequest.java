// Stands in for the ads SDK's request with pending work (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PendingRequest {
    public PendingWork pending;
    public Listener listener;

    public interface Listener {
        void onUpdate(Object value);
    }
}
