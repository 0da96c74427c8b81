package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Shared dispatcher that hands its tasks to the common scheduler as blocking work.
 */
public final class UnlimitedIoScheduler extends CoroutineDispatcher {
    public static final UnlimitedIoScheduler Instance;

    static
    {
        Instance = new UnlimitedIoScheduler();
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        // This uses the cpuLimited dispatcher's scheduler, so blocking and non-blocking work share
        // one pool. cpuLimited must be set before the first dispatch.
        SchedulerDispatcher cpuLimited = SchedulerHolder.cpuLimited;
        // Every block goes to cpuLimited's scheduler with the blocking context; the coroutine
        // context is not used.
        cpuLimited.scheduler.dispatch(block, SchedulerConstants.BLOCKING_CONTEXT, false);
    }
}
