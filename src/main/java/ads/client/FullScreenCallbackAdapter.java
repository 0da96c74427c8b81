/*
 * Adapts full-screen ad events to a lifecycle callback: dismissal, close and load go to
 * onDismissed, onClosed and onLoaded.
 */
package ads.client;

import lifecycle.LifecycleController;

public final class FullScreenCallbackAdapter extends FullScreenCallback {
    public final LifecycleController.Callback callback;

    public FullScreenCallbackAdapter(LifecycleController.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdDismissed() {
        callback.onDismissed();
    }

    @Override
    public final void onAdOpened() {
        // Opening and focus changes forward nothing; getClass only fails fast when the callback is
        // null.
        callback.getClass();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        callback.getClass();
    }

    @Override
    public final void onAdClosed() {
        callback.onClosed();
    }

    @Override
    public final void onAdLoaded() {
        callback.onLoaded();
    }
}
