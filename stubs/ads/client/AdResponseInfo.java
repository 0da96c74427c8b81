// Stands in for the ads SDK's response info (SDK internal, not served); nothing here reads it.
package ads.client;

public interface AdResponseInfo {
}
