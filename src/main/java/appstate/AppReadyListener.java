package appstate;

/**
 * Told when the first screen's content is ready.
 */
public interface AppReadyListener {
    /**
     * Carries no data; the implementer decides what readiness starts.
     */
    void onAppReady();
}
