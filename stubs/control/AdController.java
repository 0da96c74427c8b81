// Stands in for the measurement SDK's controller (SDK internal, not served).
package control;

public final class AdController {
    public Object core;
    public Boolean ready;

    public void setReady(Boolean ready, boolean fromUser) {
        this.ready = ready;
    }
}
