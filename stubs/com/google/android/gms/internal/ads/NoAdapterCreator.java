// Stands in for the ads SDK's adapter creator (SDK internal, not served): there are no adapters here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class NoAdapterCreator implements AdapterCreator {
    @Override
    public IBinder asBinder() {
        return null;
    }
}
