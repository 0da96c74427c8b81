/*
 * Extends the coroutine base continuation with a stored context and an intercepted continuation.
 * getContext returns the stored context and fails if it is null. releaseIntercepted gives a
 * distinct intercepted continuation back to the context's ContinuationInterceptor and then marks
 * the slot as completed.
 */
package coroutines.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation that keeps its coroutine context and hands its intercepted
 * continuation back to the context's interceptor when it is released.
 */
public abstract class InterceptedContinuation extends BaseContinuationImpl {

    @Override
    public final void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Null means nothing was intercepted, and this means the continuation was its own, so
        // neither case is handed to the interceptor.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = coroutineContext;
            Intrinsics.checkNotNull(context);
            CoroutineContext.Element interceptor = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(interceptor);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) interceptor;
            continuationInterceptor.releaseInterceptedContinuation(intercepted);
        }
        // The slot is marked as released whether or not anything was handed back.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public transient Continuation<Object> intercepted;

    public final CoroutineContext coroutineContext;

    public InterceptedContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.coroutineContext = context;
    }

    public InterceptedContinuation(Continuation<Object> completion) {
        // With a null completion the context is null too, and getContext then fails its null
        // check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext context = coroutineContext;
        Intrinsics.checkNotNull(context);
      	return context;
    }
}
