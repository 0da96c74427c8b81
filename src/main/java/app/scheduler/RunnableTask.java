/*
 * Wraps a Runnable as a scheduler Task, runs it, and then signals the task's context.
 */
package app.scheduler;

/**
 * Task that runs a Runnable and then notifies its context.
 */
public final class RunnableTask extends Task {

    public final Runnable block;
    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;

    }

    @Override
    public final void run() {
        try {
            block.run();
        } finally {
            // Runs in finally, so afterTask is called even when block throws; the exception still
            // propagates.
            taskContext.afterTask();
        }
    }

    @Override
    public final String toString() {
        // Combines the block's simple class name, its hex address, the submission time and the
        // context.
        return "Task[" + block.getClass().getSimpleName() + '@' + coroutines.internal.DebugStringsKt.hexAddress(block) + ", " + submissionTime + ", " + taskContext + ']';
    }
}
