// Stands in for the data-transport SDK's send priority (SDK internal, not served).
package datatransport;

public enum Priority {
    DEFAULT, HIGHEST
}
