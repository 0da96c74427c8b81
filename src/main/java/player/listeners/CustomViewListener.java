/*
 * Callbacks for showing a full-screen view with its WebChromeClient callback, and for hiding it.
 */
package player.listeners;

import android.view.View;

import android.webkit.WebChromeClient;

public interface CustomViewListener {

    void onCustomViewShown(View fullscreenView, WebChromeClient.CustomViewCallback callback);

    void onCustomViewHidden();
}
