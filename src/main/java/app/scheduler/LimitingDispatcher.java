package app.scheduler;

import coroutines.internal.n0_2;

public class LimitingDispatcher extends n0_2 {
    public final CoreScheduler scheduler;

    public LimitingDispatcher(int parallelism, int maxPoolSize, long idleWorkerKeepAliveNs, String str) {
        this.scheduler = new CoreScheduler(parallelism, maxPoolSize, idleWorkerKeepAliveNs, str);
    }

    @Override
    public final void Z(va.f_2 coroutineContext, Runnable block) {
        // Every block is queued as non-blocking work, and the coroutine context is not used.
        scheduler.dispatch(block, SchedulerConstants.NON_BLOCKING_CONTEXT, false);
    }
}
