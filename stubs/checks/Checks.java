// Stands in for the play-services precondition check (SDK internal, not served).
package checks;

public final class Checks {
    public static void ensure(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
