// Stands in for the ads SDK's content-fetch task (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public class lk {
    public fk C = new fk();
    public int E, F, G, H, I, J, K, N;
    public String L;

    public k9_2 a(View view, ek content) {
        return new k9_2();
    }
}
