/*
 * Server side of the app-event listener; it unpacks incoming Binder transactions and calls
 * onAppEvent on the concrete subclass.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.AppEventListenerBase;
import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.ParcelHelper;

public abstract class AppEventListenerStub extends BaseStub implements AppEventListener {
    public static final int NO_CODE = 0;

    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int param, Parcel data, Parcel reply) {
        // Code 1 reads name, then info, in the order they were written. It then forwards them. The
        // cast throws ClassCastException unless the subclass is an AppEventListenerBase.
        if (param == 1) {
            String name = data.readString();
            String info = data.readString();
            ParcelHelper.finishReading(data);
            ((AppEventListenerBase) this).onAppEvent(name, info);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
