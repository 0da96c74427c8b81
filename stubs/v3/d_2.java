// Stands in for the data-transport SDK's send priority (SDK internal, not served).
package v3;

public enum d_2 {
    DEFAULT, HIGHEST
}
