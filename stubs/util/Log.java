// Stands in for the play-services task logger (SDK internal, not served).
package util;

import com.google.android.gms.internal.ads.q2_2;

public final class Log {
    public static void logError(Exception exception) {
        q2_2.c("Tasks", String.valueOf(exception));
    }
}
