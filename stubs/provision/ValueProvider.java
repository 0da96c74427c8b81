// Stands in for the crash-report SDK's value provider (SDK internal, not served).
package provision;

public interface ValueProvider<T> {
    T get();
}
