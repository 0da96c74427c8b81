// Stands in for the ads SDK's background executor (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class w41 {
    public static void j(Runnable task) {
        task.run();
    }
}
