// Stands in for the ads SDK's web view with message handlers (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface GmsgWebView {
    void addHandler(String path, Object handler);

    void start();
}
