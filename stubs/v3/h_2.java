// Stands in for the data-transport SDK's schedule callback (SDK internal, not served).
package v3;

public interface h_2 {
    void a(Exception exception);
}
