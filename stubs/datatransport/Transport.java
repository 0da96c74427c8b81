// Stands in for the data-transport SDK's transport interface (SDK internal, not served).
package datatransport;

public interface Transport<T> {
}
