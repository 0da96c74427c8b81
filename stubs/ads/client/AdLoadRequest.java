// Stands in for the ads SDK's load request (SDK internal, not served); nothing here reads it.
package ads.client;

public interface AdLoadRequest {
}
