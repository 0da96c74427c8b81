// Stands in for the play-services task logger (SDK internal, not served).
package util;

public final class Log {
    public static void logError(Exception exception) {
        android.util.Log.d("Tasks", String.valueOf(exception));
    }
}
