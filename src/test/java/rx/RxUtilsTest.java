/*
 * Checks the static helpers in RxUtils: callScheduler, requireRunnable, and reportUndeliverable,
 * which passes errors to the current thread's uncaught-exception handler.
 */
package rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;

public class RxUtilsTest {

    @Test
    public void callSchedulerReturnsTheResultAndWrapsFailures() {
        Scheduler single = Schedulers.single();
        // The supplier's scheduler comes back unchanged.
        assertSame(single, RxUtils.callScheduler(() -> single));
        // A null result is refused with a NullPointerException.
        assertThrows(NullPointerException.class, () -> RxUtils.callScheduler(() -> null));
        // A checked exception from the supplier is rethrown as an unchecked RuntimeException whose
        // cause is the original.
        RuntimeException wrapped = assertThrows(RuntimeException.class, () -> RxUtils.callScheduler(() -> {
            throw new IOException("no scheduler");
        }));
        assertTrue(wrapped.getCause() instanceof IOException);
        assertThrows(NullPointerException.class, () -> RxUtils.requireRunnable(null));
    }

    @Test
    public void undeliverableErrorsGoToTheThreadsHandler() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> caught = new ArrayList<>();
        // A collecting handler lets the test see each report, and the finally block restores the
        // old handler so later tests on this thread are unaffected.
        thread.setUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            IOException io = new IOException("lost");
            IllegalStateException bug = new IllegalStateException("bug");
            RxUtils.reportUndeliverable(io);
            RxUtils.reportUndeliverable(bug);
            RxUtils.reportUndeliverable(null);

            assertEquals(3, caught.size());
            // The IOException arrives wrapped in UndeliverableException, the IllegalStateException
            // is passed on as is, and null becomes a NullPointerException.
            assertTrue(caught.get(0) instanceof UndeliverableException);
            assertSame(io, caught.get(0).getCause());
            assertSame(bug, caught.get(1));
            assertTrue(caught.get(2) instanceof NullPointerException);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }
}
