// Stands in for the ads SDK's pending-work runnable (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PendingWorkTask implements Runnable {
    public final PendingWork pending;
    public final PendingRequestCallback callback;

    public PendingWorkTask(PendingWork pending, int kind, PendingRequestCallback callback) {
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
