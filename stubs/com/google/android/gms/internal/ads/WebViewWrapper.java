// Stands in for the ads SDK's web view wrapper (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class WebViewWrapper {
    public Inner inner;

    public static final class Inner {
        public WebView webView;
    }
}
