// Stands in for the ads SDK's background executor (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class BackgroundExecutor {
    public static void execute(Runnable task) {
        task.run();
    }
}
