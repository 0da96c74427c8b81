// Stands in for the measurement SDK's controller (SDK internal, not served).
package analytics;

public final class MeasurementController {
    public Object core;
    public Boolean ready;

    public void setReady(Boolean ready, boolean fromUser) {
        this.ready = ready;
    }
}
