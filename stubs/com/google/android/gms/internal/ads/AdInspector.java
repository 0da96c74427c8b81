// Stands in for the ads SDK's inspector (SDK internal, not served).
package com.google.android.gms.internal.ads;

import ads.client.AdErrorParcel;

public final class AdInspector {
    public Part listener;

    public static final class Part {
        public Part delegate;

        public void onClosed(AdErrorParcel error) {
        }
    }
}
