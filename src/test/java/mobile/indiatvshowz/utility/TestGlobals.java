package mobile.indiatvshowz.utility;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * Test support, which Robolectric runs in place of Globals: after each test the app's requests
 * still under way are cancelled, so that no answer reaches the next test, and the JVM's own
 * handling of uncaught errors, which the main screen replaces, comes back.
 */
public class TestGlobals extends Globals implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // A test may end without a request queue.
        if (requestQueue != null) {
            // A filter matching every request cancels them all. stop() then ends the queue's
            // dispatchers.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        // null brings back the JVM's default handler.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
