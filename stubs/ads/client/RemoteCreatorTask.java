// Stands in for the ads SDK's remote-creator task base (SDK internal, not served).
package ads.client;

public abstract class RemoteCreatorTask {
    public abstract Object createFallback();

    public abstract Object createFromClient(ClientApi service);

    public abstract Object createRemote();
}
