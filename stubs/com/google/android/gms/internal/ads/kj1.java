// Stands in for the ads SDK's inspector (SDK internal, not served).
package com.google.android.gms.internal.ads;

import ads.client.AdErrorParcel;

public final class kj1 {
    public Part D;

    public static final class Part {
        public Part e;

        public void e0(AdErrorParcel error) {
        }
    }
}
