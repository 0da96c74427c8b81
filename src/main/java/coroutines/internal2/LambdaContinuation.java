package coroutines.internal2;

import db.o_2;

/**
 * Continuation of a suspend lambda; without a completion it renders as the lambda itself.
 */
public abstract class LambdaContinuation extends InterceptedContinuation
                                implements db.e_2<Object> {

	@Override
	public final String toString() {
    	// With no completion the text comes from o_2.a rather than the inherited rendering.
    	return completion == null
        	? o_2.a(this)
        	: super.toString();
	}

	public LambdaContinuation(va.d_2 completion) {
		super(completion);
	}
}
