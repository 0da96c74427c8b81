package player.listeners;

import android.view.View;

import z9.CustomViewHost;

/**
 * Shown and hidden events for a fullscreen custom view. The shown event carries the view and a
 * host callback.
 */
public interface CustomViewListener {

    void onCustomViewShown(View fullscreenView, CustomViewHost.Callback callback);

    void onCustomViewHidden();
}
