/*
 * Snapshot of a request builder. The constructor copies the builder's fields, wraps its three sets
 * in unmodifiable views and records the time the object is built. The keyword list and both
 * bundles are shared with the builder, not wrapped.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class AdRequestParams {

    /**
     * Set once at construction, in wall-clock milliseconds.
     */
    public final long creationTime = System.currentTimeMillis();

    public final ArrayList keywords;
    public final Bundle extras;
    public final Bundle mediationExtras;
    public final Set categories;
    public final Set excludedIds;
    public final Set testDeviceIds;

    public final int limit;
    public final int flags;
    public final boolean flag;

    public AdRequestParams(AdRequestParamsBuilder builder) {
        this.keywords = builder.keywords;
        // These are read-only views, not copies, so later changes to the builder's sets still show
        // through here.
        this.testDeviceIds = Collections.unmodifiableSet(builder.testDeviceIds);
        this.extras = builder.extras;
        Collections.unmodifiableMap(builder.attributes);
        this.flags = builder.flags;
        this.categories = Collections.unmodifiableSet(builder.categories);
        this.mediationExtras = builder.mediationExtras;
        this.excludedIds = Collections.unmodifiableSet(builder.excludedIds);
        this.flag = builder.flag;
        this.limit = builder.limit;
    }

}
