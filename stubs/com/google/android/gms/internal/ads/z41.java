// Stands in for the ads SDK's request with pending work (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class z41 {
    public jo1 e;
    public Listener d;

    public interface Listener {
        void t0(Object value);
    }
}
