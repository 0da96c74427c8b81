// Stands in for the measurement SDK's service client (SDK internal, not served).
package analytics;

public final class ServiceClient {
    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public Object buildMetadata(boolean forUpload) {
        return null;
    }

    public void submit(Runnable task) {
        task.run();
    }
}
