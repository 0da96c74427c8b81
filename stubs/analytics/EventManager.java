// Stands in for the measurement SDK's event manager (SDK internal, not served).
package analytics;

import events.EventInterceptor;

public final class EventManager {
    public Object runtime;
    public Object errorCallback;
    public EventInterceptor interceptor;

    public void verifyThread() {
    }

    public void verifyInitialized() {
    }
}
