package mobile.indiatvshowz.utility;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test support: the main screen installs the app's crash handler for the whole JVM, which ends the
 * process on an uncaught error; after each test the JVM's own handling comes back.
 */
public class CrashHandlerReset extends RunListener {

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
