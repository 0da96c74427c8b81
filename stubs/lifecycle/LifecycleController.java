// Stands in for the ads SDK's full-screen lifecycle controller (SDK internal, not served).
package lifecycle;

public interface LifecycleController {

    interface Callback {
        void onDismissed();

        void onClosed();

        void onLoaded();
    }
}
