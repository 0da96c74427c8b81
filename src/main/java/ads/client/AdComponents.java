/*
 * Holds one primary component, one secondary component and one flag store, built together, so the
 * rest of the program shares a single set.
 */
package ads.client;

import com.google.android.gms.internal.ads.PrimaryComponent;
import com.google.android.gms.internal.ads.SecondaryComponent;
import com.google.android.gms.internal.ads.FlagStore;

public final class AdComponents {
    /**
     * Built once when the class loads; flag checks elsewhere read through instance.flags.
     */
    public static final AdComponents instance = new AdComponents();
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final FlagStore flags;

    public AdComponents() {
        PrimaryComponent primary = new PrimaryComponent();
        SecondaryComponent secondary = new SecondaryComponent();
        FlagStore flags = new FlagStore();
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
    }
}
