// Stands in for the ads SDK's context holder (SDK internal, not served).
package ads.client;

import android.content.Context;

public final class ContextHolder {
    public final Object lock = new Object();
    private Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
