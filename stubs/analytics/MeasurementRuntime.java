// Stands in for the measurement SDK's runtime (SDK internal, not served).
package analytics;

public final class MeasurementRuntime {
    public PersistedState persistedState = new PersistedState();
    public MeasurementLog log = new MeasurementLog();
    public AnalyticsUtils utils = new AnalyticsUtils();
    public MeasurementConfig config = new MeasurementConfig();
    public EventManager eventManager = new EventManager();
    public ServiceClient serviceClient = new ServiceClient();
    public String appId;

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public MeasurementRuntime getIdentity() {
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public static void requireInitialized(Object part) {
    }

    public static void requireLogReady(Object log) {
    }

    public static void requireActive(Object part) {
    }
}
