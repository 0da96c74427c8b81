// Stands in for the crash-report SDK's deferred-value interface (SDK internal, not served).
package provision;

public interface DeferredValue<T> {

    /** Called with the value's provider once the value is there. */
    interface Handler {
        void handle(ValueProvider provider);
    }
}
