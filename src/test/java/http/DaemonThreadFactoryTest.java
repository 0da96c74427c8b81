/*
 * Checks that each thread from the factory takes the given name and daemon flag and runs the
 * Runnable it was made with.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class DaemonThreadFactoryTest {

    @Test
    public void threadsCarryTheNameAndDaemonFlagAndRunTheirWork() throws InterruptedException {
        AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new DaemonThreadFactory("okhttp worker", true).newThread(() -> ran.set(true));
        assertEquals("okhttp worker", thread.getName());
        assertTrue(thread.isDaemon());
        thread.start();
        // The join is capped at ten seconds, so a thread that never runs fails the assertion below
        // instead of hanging the test.
        thread.join(10_000);
        assertTrue(ran.get());
        assertFalse(new DaemonThreadFactory("user", false).newThread(() -> { }).isDaemon());
    }
}
