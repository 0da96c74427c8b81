// Stands in for the crash-report SDK's deferred-value interface (SDK internal, not served).
package provision;

public interface DeferredValue<T> {

    /** Runs the handler once the value is there, at once if it already is. */
    void onAvailable(Handler handler);

    /** Called with the value's provider once the value is there. */
    interface Handler {
        void handle(ValueProvider provider);
    }
}
