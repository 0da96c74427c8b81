// Stands in for the crash-report SDK's executors (SDK internal, not served); the one read is unused.
package q8;

import java.util.concurrent.ExecutorService;

public final class k0_2 {
    public static ExecutorService a;
}
