// Stands in for the data-transport SDK's schedule callback (SDK internal, not served).
package datatransport;

public interface ScheduleCallback {
    void onSchedule(Exception exception);
}
