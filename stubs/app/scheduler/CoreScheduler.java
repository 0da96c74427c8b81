package app.scheduler;

import java.io.Closeable;
import java.util.concurrent.Executor;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

/**
 * Stand-in for kotlinx-coroutines' CoroutineScheduler that takes this package's TaskContext: each
 * call is handed to a kotlinx scheduler of the same sizes and name.
 */
public final class CoreScheduler implements Executor, Closeable {
    private final CoroutineScheduler scheduler;

    public CoreScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(block, new Context(taskContext), tailDispatch);
    }

    @Override
    public void execute(Runnable block) {
        scheduler.execute(block);
    }

    @Override
    public void close() {
        scheduler.close();
    }

    /** The context as kotlinx's scheduler reads it. */
    private static final class Context implements kotlinx.coroutines.scheduling.TaskContext {
        private final TaskContext context;

        Context(TaskContext context) {
            this.context = context;
        }

        @Override
        public int getTaskMode() {
            return context.taskMode();
        }

        @Override
        public void afterTask() {
            context.afterTask();
        }
    }
}
