// Stands in for the ads SDK's click handler (SDK internal, not served).
package ads.client;

public interface AdClickHandler {
    void handleClick();
}
