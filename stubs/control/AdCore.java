// Stands in for the measurement SDK's core: its settings and app id (SDK internal, not served).
package control;

public final class AdCore {
    public AdSettings settings = new AdSettings();
    public String id;

    public AdCore idProvider() {
        return this;
    }

    public String getId() {
        return id;
    }
}
