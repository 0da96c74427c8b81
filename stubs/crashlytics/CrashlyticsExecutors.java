// Stands in for the crash-report SDK's executors (SDK internal, not served); the one read is unused.
package crashlytics;

import java.util.concurrent.ExecutorService;

public final class CrashlyticsExecutors {
    public static ExecutorService direct;
}
