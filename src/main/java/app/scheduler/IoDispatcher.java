/*
 * Exposes the shared IO dispatcher as a singleton that is also a plain Executor. A static
 * initializer picks a parallelism and stores in dispatcher either UnlimitedIoScheduler.Instance or
 * a limited view of it. Both dispatch and execute forward every task there, and
 * UnlimitedIoScheduler then submits it to the common CoreScheduler as blocking work. The instance
 * cannot be closed.
 */
package app.scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * IO tasks are executed in the shared thread pool. Parallelism is read from the
 * "kotlinx.coroutines.io.parallelism" property and is only limited when it is below the pool's maximum size.
 */
public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher Instance;
    /**
     * Target of every dispatch, fixed once class initialization finishes.
     */
    public static final CoroutineDispatcher dispatcher;

    static
    {
        Instance = new IoDispatcher();

        final int processors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // Defaults to the larger of 64 and the processor count, for example 64 on an 8-core device
        // and 96 on a 96-core one; a property value must lie in 1..Integer.MAX_VALUE.
        final int parallelism = SystemPropsKt.systemProp(
                "kotlinx.coroutines.io.parallelism",
                64 >= processors ? 64 : processors,
                1, Integer.MAX_VALUE);
        CoroutineDispatcher scheduler = UnlimitedIoScheduler.Instance;
        LimitedDispatcherKt.checkParallelism(parallelism);
        // Only a parallelism below SchedulerConstants.MAX_POOL_SIZE wraps the scheduler; otherwise
        // tasks reach UnlimitedIoScheduler directly with no extra limit.
        if (parallelism < SchedulerConstants.MAX_POOL_SIZE) {
            LimitedDispatcherKt.checkParallelism(parallelism);
            scheduler = UnlimitedIoScheduler.Instance.limitedParallelism(parallelism);
        }
        dispatcher = scheduler;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The context is passed on, but UnlimitedIoScheduler ignores it and always submits with
        // BLOCKING_CONTEXT.
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final Executor getExecutor() {
        // The dispatcher is its own Executor, so work sent through getExecutor arrives at execute
        // below.
        return this;
    }

    @Override
    public final void close() {
        // close always throws IllegalStateException, so the shared instance stays usable for every
        // caller.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor submissions use the fixed EmptyCoroutineContext.INSTANCE context.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

}
