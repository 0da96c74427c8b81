package app.scheduler;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Stand-in for kotlinx-coroutines' scheduler constants (its TasksKt), typed to this package's
 * TaskContext: the non-blocking (mode 0) and blocking (mode 1) contexts and the pool's maximum size.
 */
public final class SchedulerConstants {
    public static final TaskContext NON_BLOCKING_CONTEXT = new Mode(TasksKt.TASK_NON_BLOCKING);
    public static final TaskContext BLOCKING_CONTEXT = new Mode(TasksKt.TASK_PROBABLY_BLOCKING);
    public static final int MAX_POOL_SIZE = TasksKt.MAX_POOL_SIZE;

    private static final class Mode implements TaskContext {
        private final int mode;

        Mode(int mode) {
            this.mode = mode;
        }

        @Override
        public int taskMode() {
            return mode;
        }

        @Override
        public void afterTask() {
        }
    }
}
