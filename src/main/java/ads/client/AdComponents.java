package ads.client;

import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.dq;

/**
 * Process-wide singleton holding shared ad components; flags is read by the runnables to gate
 * optional behaviour.
 */
public final class AdComponents {
    public static final AdComponents instance = new AdComponents();
    public final aq primary;
    public final bq secondary;
    public final dq flags;

    public AdComponents() {
        aq primary = new aq();
        bq secondary = new bq();
        dq flags = new dq();
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
    }
}
