// Stands in for the ads SDK's ad info listener (SDK internal, not served); nothing here reads it.
package ads.client;

public interface AdInfoSink {
}
