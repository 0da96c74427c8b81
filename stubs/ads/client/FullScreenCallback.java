// Stands in for the ads SDK's full-screen event callback (SDK internal, not served).
package ads.client;

public abstract class FullScreenCallback {
    public abstract void onAdDismissed();

    public abstract void onAdOpened();

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onAdClosed();

    public abstract void onAdLoaded();
}
