package app.scheduler;

/**
 * Advisory [Task] execution context.
 */
public interface TaskContext {
    /**
     * WorkQueue treats mode 1 as blocking and any other value as non-blocking.
     */
    int taskMode();

    void afterTask();
}
