/*
 * Task queue type that passes false to LockFreeTaskQueue's constructor and adds nothing else.
 */
package app.scheduler;

public final class GlobalQueue extends kotlinx.coroutines.internal.LockFreeTaskQueue<Task> {
    public GlobalQueue() {
        super(false);
    }
}
