/*
 * Tests the scheduler's work queue: adding and removing tasks, stealing, capacity, and the
 * blocking-task count kept through a field updater. It also tests the rule that a runnable task's
 * context always gets afterTask, even when the block throws.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WorkQueueTest {

    private static Task task(TaskContext context) {
        return new RunnableTask(() -> { }, 0L, context);
    }

    @Test
    public void addPollAndStealKeepTheBlockingCount() {
        WorkQueue queue = new WorkQueue();
        Task cpu = task(SchedulerConstants.NON_BLOCKING_CONTEXT);
        Task blocking = task(SchedulerConstants.BLOCKING_CONTEXT);
        assertNull(queue.addLast(cpu));
        assertNull(queue.addLast(blocking));
        // Only the blocking task is counted; the non-blocking one leaves the counter alone.
        assertEquals(1, WorkQueue.blockingTasksInBufferUpdater.get(queue));

        // At time 1 the steal yields nothing; at the later time with the flag set it takes the
        // blocking task, the counter drops to 0, and the non-blocking task is left for
        // removeFirst.
        assertNull(queue.trySteal(1, false));
        assertSame(blocking, queue.trySteal(1 + 128, true));
        assertEquals(0, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        assertSame(cpu, queue.removeFirst());
        assertNull(queue.removeFirst());
    }

    @Test
    public void isFullAt127Tasks() {
        WorkQueue queue = new WorkQueue();
        // 127 tasks fill the queue: the next add is refused by returning that task itself, and one
        // removal makes room again.
        for (int i = 0; i < 127; i++) {
            assertNull(queue.addLast(task(SchedulerConstants.NON_BLOCKING_CONTEXT)));
        }
        Task extra = task(SchedulerConstants.BLOCKING_CONTEXT);
        assertSame(extra, queue.addLast(extra));
        queue.removeFirst();
        assertNull(queue.addLast(extra));
        // The refused blocking task was not counted; only the later accepted add was.
        assertEquals(1, WorkQueue.blockingTasksInBufferUpdater.get(queue));
    }

    @Test
    public void runnableTaskRunsItsBlockThenTellsItsContextEvenWhenTheBlockThrows() {
        List<String> calls = new ArrayList<>();
        TaskContext context = new TaskContext() {
            @Override
            public int taskMode() {
                return 0;
            }

            @Override
            public void afterTask() {
                calls.add("after");
            }
        };
        new RunnableTask(() -> calls.add("run"), 5L, context).run();
        assertEquals(Arrays.asList("run", "after"), calls);

        RunnableTask failing = new RunnableTask(() -> {
            throw new IllegalStateException("boom");
        }, 5L, context);
        // The exception still reaches the caller after afterTask has run.
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals(Arrays.asList("run", "after", "after"), calls);
    }
}
