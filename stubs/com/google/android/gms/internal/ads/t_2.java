// Stands in for the ads SDK's pending-work runnable (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class t_2 implements Runnable {
    public final jo1 pending;
    public final ih1 callback;

    public t_2(jo1 pending, int kind, ih1 callback) {
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
