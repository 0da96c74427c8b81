// Stands in for the ads SDK's ad manager with its web view (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class AdManager {
    public WebView webView;
}
