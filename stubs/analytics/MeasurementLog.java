// Stands in for the measurement SDK's log (SDK internal, not served).
package analytics;

import android.util.Log;

public final class MeasurementLog {
    public final Channel warning = new Channel();

    public static final class Channel {
        public void log(String message) {
            Log.d("Measurement", message);
        }

        public void logWithArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        public void logWithArgs(Object arg, Object arg2, String message) {
            log(message + ": " + arg + ", " + arg2);
        }
    }
}
