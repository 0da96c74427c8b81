// Stands in for the data-transport SDK's transport interface (SDK internal, not served).
package v3;

public interface f_2<T> {
}
