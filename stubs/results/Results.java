package results;

/**
 * Stand-in for Kotlin's Result.exceptionOrNull, whose compiled name Java can't call: the exception
 * of a failed result value, or null for a success.
 */
public final class Results {

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
