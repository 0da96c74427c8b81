/*
 * Client side of the metadata-changed listener; it turns the local call into a Binder transaction
 * on the given binder.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public final class AdMetadataChangedListenerProxy extends BaseProxy implements AdMetadataChangedListener {
    public AdMetadataChangedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        // Sends transaction code 1 with an empty request from obtainRequest.
        send(obtainRequest(), 1);
    }
}
