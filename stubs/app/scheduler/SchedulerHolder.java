package app.scheduler;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Stand-in for kotlinx-coroutines' default scheduler object: the CPU-bound pool, sized and named
 * by kotlinx's own settings.
 */
public final class SchedulerHolder {
    public static final SchedulerDispatcher cpuLimited = new SchedulerDispatcher(TasksKt.CORE_POOL_SIZE,
            TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, TasksKt.DEFAULT_SCHEDULER_NAME);
}
