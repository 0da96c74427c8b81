package ra;

/**
 * Stand-in for Kotlin's Result.exceptionOrNull, whose compiled name Java can't call: the exception
 * of a failed result value, or null for a success.
 */
public final class c_2 {

    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
