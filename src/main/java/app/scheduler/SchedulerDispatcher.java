/*
 * Coroutine dispatcher that owns its own CoreScheduler, built from the constructor's sizes and
 * name. It submits every task as non-blocking work, exposes the scheduler as its Executor and
 * shuts it down on close.
 */
package app.scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public final CoreScheduler scheduler;

    public SchedulerDispatcher(int parallelism, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new CoreScheduler(parallelism, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        // The coroutine context is ignored; tasks always enter with NON_BLOCKING_CONTEXT and
        // false.
        scheduler.dispatch(block, SchedulerConstants.NON_BLOCKING_CONTEXT, false);
    }

    @Override
    public Executor getExecutor() {
        return scheduler;
    }

    @Override
    public void close() {
        scheduler.close();
    }
}
