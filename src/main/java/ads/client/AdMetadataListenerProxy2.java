package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.pj;

/**
 * Client-side proxy that forwards metadata change notices across the binder.
 */
public final class AdMetadataListenerProxy2 extends pj implements AdMetadataChangedListener {
    public AdMetadataListenerProxy2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        // Sends an empty request as transaction code 1.
        j0(h0(), 1);
    }
}
