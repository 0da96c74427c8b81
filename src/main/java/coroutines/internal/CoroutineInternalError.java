/*
 * An Error that carries both a message and its cause.
 */
package coroutines.internal;

public final class CoroutineInternalError extends Error {
    public CoroutineInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
