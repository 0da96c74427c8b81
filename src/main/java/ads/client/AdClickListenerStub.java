/*
 * Receives ad-click calls over Binder and passes each one to a local AdClickHandler, whether it
 * arrives as a transaction or as a direct onAdClicked call.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;

public final class AdClickListenerStub extends BaseStub implements AdClickListener {
    public final AdClickHandler listener;

    public AdClickListenerStub(AdClickHandler listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Code 1 is the only transaction handled; it reads no arguments and writes only a
            // no-exception header. Any other code returns false.
            case 1:
                onAdClicked();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onAdClicked() {
        listener.handleClick();
    }
}
