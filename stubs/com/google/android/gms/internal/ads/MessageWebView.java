// Stands in for an ads SDK web view that takes a message (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface MessageWebView {
    void sendMessage(String message);
}
