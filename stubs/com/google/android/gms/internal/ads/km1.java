// Stands in for the ads SDK's event pipeline (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class km1 {
    public Part f = new Part();

    public static final class Part {
        public Part c;

        public void f0(gm1 event) {
        }
    }
}
