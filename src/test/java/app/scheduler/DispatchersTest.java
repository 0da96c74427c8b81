/*
 * Checks that the shared IO dispatcher, the unlimited IO scheduler and a dispatcher with its own
 * pool each run a submitted task. It also checks that the shared dispatcher refuses close().
 */
package app.scheduler;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class DispatchersTest {

    /**
     * The ten-second limit keeps a stuck dispatcher from hanging the test, and a false result
     * fails it.
     */
    private static void assertRuns(CountDownLatch done) throws InterruptedException {
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void dispatchersRunWhatTheyAreGiven() throws InterruptedException {
        CountDownLatch io = new CountDownLatch(1);
        IoDispatcher.Instance.execute(io::countDown);
        assertRuns(io);

        CountDownLatch blocking = new CountDownLatch(1);
        UnlimitedIoScheduler.Instance.dispatch(EmptyCoroutineContext.INSTANCE, blocking::countDown);
        assertRuns(blocking);

        SchedulerDispatcher own = new SchedulerDispatcher(1, 2, TimeUnit.SECONDS.toNanos(1), "test-pool");
        // The latch counts two, one task sent through dispatch and one through the executor, so
        // both paths must run before it opens.
        CountDownLatch two = new CountDownLatch(2);
        own.dispatch(EmptyCoroutineContext.INSTANCE, two::countDown);
        own.getExecutor().execute(two::countDown);
        assertRuns(two);
        own.close();
    }

    @Test
    public void theSharedIoDispatcherCannotBeClosed() {
        assertThrows(IllegalStateException.class, IoDispatcher.Instance::close);
    }
}
