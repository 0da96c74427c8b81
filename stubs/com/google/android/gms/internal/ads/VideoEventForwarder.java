// Stands in for the ads SDK's video event forwarder (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface VideoEventForwarder extends VideoEventListener {
    void dispatchEvent(String... keysAndValues);
}
