// Stands in for the ads SDK's video event forwarder (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface f90 extends b90 {
    void c(String... keysAndValues);
}
