package coroutines.internal2;

import db.h_2;

/**
 * Continuation that keeps its coroutine context and hands its intercepted
 * continuation back to the context's interceptor when it is released.
 */
public abstract class InterceptedContinuation extends ContinuationBase {

    /**
     * Only an intercepted continuation distinct from this one is handed back to the context's
     * interceptor; afterwards the field always holds the released marker, even if nothing was
     * intercepted.
     */
    @Override
    public final void releaseIntercepted() {
        va.d_2<Object> intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            va.f_2 context = coroutineContext;
            h_2.b(context);
            int interceptorFlag = va.e_2.s;
            va.f_2.b_2 interceptor = context.i(va.e_2.a_2.z);
            h_2.b(interceptor);
            va.e_2 continuationInterceptor = (va.e_2) interceptor;
            continuationInterceptor.J(intercepted);
        }
        // Set unconditionally, so calling release again finds the marker rather than null and does
        // not hand it back twice.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }

    public transient va.d_2<Object> intercepted;

    public final va.f_2 coroutineContext;

    public InterceptedContinuation(va.d_2<Object> completion, va.f_2 context) {
        super(completion);
        this.coroutineContext = context;
    }

    public InterceptedContinuation(va.d_2<Object> completion) {
        // A null completion gives a null context, and getContext then fails its check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final va.f_2 getContext() {
        va.f_2 context = coroutineContext;
        h_2.b(context);
      	return context;
    }
}
