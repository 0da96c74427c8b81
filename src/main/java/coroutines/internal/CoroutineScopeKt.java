/*
 * Builds a CoroutineScope from a dispatcher and adds a new parentless LinkedJob when the
 * dispatcher's context holds no Job, so the returned scope always carries a Job.
 */
package coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineScopeKt {

    public static final CoroutineScope coroutineScope(CoroutineDispatcher dispatcher) {
        CoroutineContext context = dispatcher;
        if (context.get(Job.Key) == null) {
            context = dispatcher.plus(new LinkedJob(null));
        }
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }
}
