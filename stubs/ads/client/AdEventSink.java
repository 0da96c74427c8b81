// Stands in for the ads SDK's event listener (SDK internal, not served); nothing here reads it.
package ads.client;

public interface AdEventSink {
}
