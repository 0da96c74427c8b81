package coroutines.internal;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class DebugStringsKt {

    public DebugStringsKt() {
        throw null;
    }

    /**
     * DispatchedContinuation instances use their own toString; others get "name@hex", falling back to the class
     * name if building the string throws.
     */
    public static final String toDebugString(Continuation<?> cont) {
        if (cont instanceof DispatchedContinuation) {
            return cont.toString();
        }
        Object result;
        try {
            result = cont + "@" + hexAddress(cont);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // fall back to the class name when the string could not be built
        if (results.Results.exceptionOrNull(result) != null) {
            return cont.getClass().getName() + "@" + hexAddress(cont);
        }
        return (String) result;
    }

    /**
     * Identity hash in hex, for example 305419896 gives "12345678"; it is not unique across
     * objects.
     */
    public static final String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
