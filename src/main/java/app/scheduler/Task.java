package app.scheduler;

/**
 * Unit of work for the scheduler: carries its submission time and the context it runs in.
 */
public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    /**
     * Defaults to submission time 0 and the non-blocking context.
     */
    public Task() {
        this(0L, SchedulerConstants.NON_BLOCKING_CONTEXT);
    }

    public Task(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
