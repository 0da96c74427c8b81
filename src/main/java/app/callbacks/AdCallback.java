package app.callbacks;

/**
 * Told when the app-open ad is done: closed, failed to show, or there was none.
 */
public interface AdCallback {
    /**
     * The holder has already been freed when this runs, so a new ad can be requested from here.
     */
    void onComplete();
}
