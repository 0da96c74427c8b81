package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Fixed-size ring buffer of tasks, indexed by atomic producer and consumer counters.
 */
public final class WorkQueue {
    public final AtomicReferenceArray<Task> buffer;

    private volatile Object lastScheduledTask;

    public WorkQueue() {
        // 128 slots, and every index is masked with 0x7f. For example, counter 130 maps to slot 2.
        buffer = new AtomicReferenceArray<>(128);
    }

    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
        AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
        AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    /**
     * Number of tasks with blocking mode currently in [buffer].
     */
    private volatile int blockingTasksInBuffer;

    /**
     * Returns the task itself when the buffer is full, null once it has been queued.
     */
    public final Task addLast(Task task)
    {
        // The queue is full at 127 outstanding tasks, so one slot always stays free. Int
        // wraparound of both counters still gives the right difference. The task is returned so
        // the caller can place it elsewhere.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        boolean isBlocking = task.taskContext.taskMode() == 1;
        // The task is counted before it is published, so a consumer can never decrement for it
        // first.
        if (isBlocking)
            blockingTasksInBufferUpdater.incrementAndGet(this);

        int tail = producerIndexUpdater.get(this) & 0x7f;
        // A consumer may have claimed this slot by CAS and not yet cleared it, so wait until it is
        // emptied.
        while (buffer.get(tail) != null)
            Thread.yield();

        // The slot is stored before producerIndex advances, so a consumer that sees the new index
        // finds the task.
        buffer.lazySet(tail, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final Task removeFirst()
    {
        for (; ; ) {
            int head = consumerIndexUpdater.get(this);
            // Equal counters mean the queue is empty.
            if ((head - producerIndexUpdater.get(this)) == 0)
                return null;

            int index = head & 0x7f;
            // Only the thread whose CAS wins owns this slot; losers retry with a fresh head.
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) {
                Task value = buffer.getAndSet(index, null);
                // trySteal does not move consumerIndex, so a stolen slot reads null here and is
                // skipped.
                if (value == null)
                    continue;
                boolean isBlocking = value.taskContext.taskMode() == 1;
                if (isBlocking)
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                return value;
            }
        }
    }

    /**
     * Removes the task at the given index if its blocking mode matches [blockingOnly].
     * @param blockingOnly if true, only a task with blocking mode is taken, otherwise only a non-blocking one
     */
    public final Task trySteal(int index, boolean blockingOnly)
    {
        // Any int is accepted and wrapped onto the 128 slots.
        index &= 0x7f;
        Task task = (Task) buffer.get(index);
        // Returns null for an empty slot or when the mode differs from blockingOnly.
        if (task == null || task.taskContext.taskMode() == 1 != blockingOnly)
            return null;

        boolean success = false;
        // Retry only while the same task is still in the slot; stop once another thread has taken
        // it.
        do {
            if (buffer.compareAndSet(index, task, null)) {
                success = true;
                break;
            }
        } while (buffer.get(index) == task);
        if (!success)
            return null;

        // Only blocking tasks are counted, so a non-blocking steal leaves the counter alone.
        if (blockingOnly)
            blockingTasksInBufferUpdater.decrementAndGet(this);

        return task;
    }
}
