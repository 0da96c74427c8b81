package coroutines.internal;

import coroutines.internal.u_2;

public final class ExceptionHandlersKt {

    /**
     * Offers the exception to the context's handler element; if there is none, or the handler
     * itself throws, it falls through to the global handling below.
     */
    public static final void handleCoroutineException(va.f_2 context, Throwable exception) {
        try {
            u_2 handler =
                    context.i(u_2.a_2.z);
            if (handler != null) {
                handler.M(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // The handler rethrowing the same exception is not wrapped, so it is never suppressed
            // into itself.
            if (exception != handlerException) {
                RuntimeException runtimeException =
                        new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                bb.b_2.b(runtimeException, exception);
                exception = runtimeException;
            }
        }
        bb.b_2.h(context, exception);
    }
}
