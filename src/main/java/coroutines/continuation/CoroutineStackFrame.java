package coroutines.continuation;

/**
 * Frame of a suspended call chain.
 */
public interface CoroutineStackFrame {

    /**
     * Returns the caller's frame in the suspended chain.
     */
    CoroutineStackFrame getCallerFrame();
}
