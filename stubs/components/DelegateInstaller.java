// Stands in for the crash-report SDK's handler that installs the native component once it arrives
// (SDK internal, not served).
package components;

import crashlytics.ndk.DeferringNativeSessionController;
import crashlytics.ndk.NativeSessionController;

import provision.DeferredValue;
import provision.ValueProvider;

public final class DelegateInstaller implements DeferredValue.Handler {
    public final DeferringNativeSessionController controller;

    public DelegateInstaller(DeferringNativeSessionController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ValueProvider provider) {
        controller.delegate.set((NativeSessionController) provider.get());
    }
}
