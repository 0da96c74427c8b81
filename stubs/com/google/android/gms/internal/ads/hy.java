// Stands in for the ads SDK's web view wrapper (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class hy {
    public Inner z;

    public static final class Inner {
        public WebView z;
    }
}
