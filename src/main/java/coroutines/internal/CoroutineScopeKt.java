package coroutines.internal;

import coroutines.internal.t0_2;
import coroutines.internal.t_2;

public final class CoroutineScopeKt {

    /**
     * Adds a fresh LinkedJob only when the context has no job element yet, so an existing job is
     * kept as the scope's parent.
     */
    public static final ob.c_2 coroutineScope(t_2 dispatcher) {
        va.f_2 context = dispatcher;
        if (context.i(t0_2.b_2.z) == null) {
            context = va.f_2.a_2.a(dispatcher, new LinkedJob(null));
        }
        return new ob.c_2(context);
    }
}
