/*
 * Tests small coroutine helpers. DebugStringsKt builds identity strings.
 * ExceptionHandlersKt.handleCoroutineException routes a failure to the context's
 * CoroutineExceptionHandler, or to the current thread's uncaught-exception handler when that
 * handler throws. CoroutineScopeKt.coroutineScope and LinkedJob tie a job to its parent's state.
 * Two test doubles supply a named Continuation and a handler that records exceptions and can
 * rethrow.
 */
package coroutines.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoroutineHelpersTest {

    /**
     * Continuation whose toString gives its name or throws when it has none. This lets the test
     * see toDebugString fall back to the class name when toString fails.
     */
    static class Named implements Continuation<Object> {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }

        @Override
        public String toString() {
            if (name == null) {
                throw new IllegalStateException("no name");
            }
            return name;
        }
    }

    /**
     * Handler element registered under CoroutineExceptionHandler.Key, so handleCoroutineException
     * finds it in the context. It records each exception before throwing failure, if one was
     * given.
     */
    static class Handler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        final List<Throwable> handled = new ArrayList<>();
        final RuntimeException failure;

        Handler(RuntimeException failure) {
            super(CoroutineExceptionHandler.Key);
            this.failure = failure;
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            handled.add(exception);
            if (failure != null) {
                throw failure;
            }
        }
    }

    @Test
    public void debugStringsUseTheNameOrFallBackToTheClass() {
        Named named = new Named("job");
        // The expected address is the identity hash code in lowercase hex, unaffected by any
        // hashCode override.
        String hex = Integer.toHexString(System.identityHashCode(named));
        assertEquals(hex, DebugStringsKt.hexAddress(named));
        assertEquals("job@" + hex, DebugStringsKt.toDebugString(named));
        Named unnamed = new Named(null);
        assertEquals(Named.class.getName() + "@" + DebugStringsKt.hexAddress(unnamed), DebugStringsKt.toDebugString(unnamed));
    }

    @Test
    public void exceptionsGoToTheContextHandlerElseToTheThread() {
        Handler handler = new Handler(null);
        IllegalStateException first = new IllegalStateException("first");
        // The handler serves as the whole context, since a single element is itself a
        // CoroutineContext.
        ExceptionHandlersKt.handleCoroutineException(handler, first);
        assertEquals(List.of(first), handler.handled);

        Thread thread = Thread.currentThread();
        // The previous handler is saved and restored in finally, so the redirect cannot reach
        // other tests on this thread.
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            IllegalStateException second = new IllegalStateException("second");
            // This handler throws, so the helper reports to the thread instead. The delivered
            // throwable has the handler's exception as cause and the original failure as its first
            // suppressed exception.
            ExceptionHandlersKt.handleCoroutineException(new Handler(new IllegalArgumentException("handler")), second);
            assertEquals(1, uncaught.size());
            assertTrue(uncaught.get(0).getCause() instanceof IllegalArgumentException);
            assertSame(second, uncaught.get(0).getSuppressed()[0]);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void scopeGetsALinkedJobThatFollowsItsParent() {
        CoroutineScope scope = CoroutineScopeKt.coroutineScope(Dispatchers.getIO());
        assertTrue(scope.getCoroutineContext().get(Job.Key) instanceof LinkedJob);
        assertSame(Dispatchers.getIO(), scope.getCoroutineContext().get(kotlin.coroutines.ContinuationInterceptor.Key));

        // JobSupport(true) is an active job. A LinkedJob reports parentActive when its chain of
        // parents ends in an active job, and false for a null parent or a chain ending in one.
        JobSupport handling = new JobSupport(true);
        LinkedJob child = new LinkedJob(handling);
        assertTrue(child.parentActive);
        assertTrue(new LinkedJob(child).parentActive);
        assertFalse(new LinkedJob(null).parentActive);
        assertFalse(new LinkedJob(new LinkedJob(null)).parentActive);

        // Cancelling the parent with no cause carries over to the linked child.
        handling.cancel((java.util.concurrent.CancellationException) null);
        assertTrue(child.isCancelled());
    }
}
