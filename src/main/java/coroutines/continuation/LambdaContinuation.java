package coroutines.continuation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Continuation of a suspend lambda; without a completion it renders as the lambda itself.
 */
public abstract class LambdaContinuation extends InterceptedContinuation
                                implements FunctionBase<Object> {

	@Override
	public final String toString() {
    	// With no completion the text comes from Reflection.renderLambdaToString rather than the
    	// inherited rendering.
    	return getCompletion() == null
        	? Reflection.renderLambdaToString(this)
        	: super.toString();
	}

	public LambdaContinuation(Continuation completion) {
		super(completion);
	}
}
