package callbacks;

/**
 * The splash screen as the app-open ad flow sees it: it goes on to the next screen.
 */
public interface OpenAdListener {
    /**
     * Called to leave the splash screen for the next screen.
     */
    void loadMainActivity();
}
