package app.scheduler;

import com.google.android.gms.internal.ads.q2_2;

import java.util.concurrent.Executor;

import coroutines.internal.n0_2;
import coroutines.internal.t_2;

/**
 * IO tasks are executed in the shared thread pool. Parallelism is read from the
 * "kotlinx.coroutines.io.parallelism" property and is only limited when it is below the pool's maximum size.
 */
public final class IoDispatcher extends n0_2 implements Executor {
    /**
     * Single shared instance; its dispatch calls go to the scheduler chosen in the static block.
     */
    public static final IoDispatcher Instance;
    public static final t_2 dispatcher;

    static
    {
        Instance = new IoDispatcher();

        final int processors = ob.s_2.a;
        // The default passed is the larger of 64 and the processor count: 8 processors give 64, 96
        // processors give 96.
        final int parallelism = q2_2.g(
                "kotlinx.coroutines.io.parallelism",
                64 >= processors ? 64 : processors,
                0, 0, 12);
        t_2 scheduler = DefaultScheduler.Instance;
        a.a_2.g(parallelism);
        if (parallelism < SchedulerConstants.MAX_POOL_SIZE) {
            a.a_2.g(parallelism);
            scheduler = new ob.g_2(DefaultScheduler.Instance, parallelism);
        }
        dispatcher = scheduler;
    }

    @Override
    public final void Z(va.f_2 coroutineContext, Runnable runnable) {
        dispatcher.Z(coroutineContext, runnable);
    }

    @Override
    public final void close() {
        // Closing is always refused because the instance is shared.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor submissions use the fixed va.g_2.z context.
        Z(va.g_2.z, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

}
