package app.scheduler;

/**
 * Adds no members; it only fixes the type argument to Task.
 */
public final class TaskLocal extends kotlinx.coroutines.internal.LockFreeTaskQueue<Task> {
    public TaskLocal() {
        super(false);
    }
}
