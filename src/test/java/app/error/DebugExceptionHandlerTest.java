/*
 * Checks that the debug coroutine exception handler is its own context element under the handler
 * key. It also checks that exceptions routed to it, through the coroutine runtime or called
 * directly, never reach the thread's uncaught-exception handler. Both the runtime's own API level
 * and SDK_INT forced to 27 are tried.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.os.Build;
import coroutines.internal.ExceptionHandlersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebugExceptionHandlerTest {

    @Test
    public void takesTheContextsExceptionsAndForwardsNoneWithoutAPreHandler() {
        DebugExceptionHandler handler = new DebugExceptionHandler();
        // Being its own element under this key is what lets the coroutine runtime find it when it
        // looks up a handler in a context.
        assertSame(handler, handler.get(CoroutineExceptionHandler.Key));

        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        // A recording handler on the current thread catches anything that gets forwarded, and the
        // list must stay empty.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        int sdk = Build.VERSION.SDK_INT;
        try {
            ExceptionHandlersKt.handleCoroutineException(handler, new IllegalStateException("current API"));
            // API 27 is in the forwarding range; this runtime's Thread has no pre-handler getter.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
            assertEquals(27, Build.VERSION.SDK_INT);
            ExceptionHandlersKt.handleCoroutineException(handler, new IllegalStateException("API 27"));
            handler.handleException(handler, new IllegalStateException("API 27 again"));
            assertTrue(uncaught.isEmpty());
        } finally {
            // SDK_INT is a static field that later tests also see, so it and the thread's handler
            // are restored even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            thread.setUncaughtExceptionHandler(previous);
        }
    }
}
