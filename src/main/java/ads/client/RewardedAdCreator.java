/*
 * Builds a rewarded ad through one of three creation hooks of RemoteCreatorTask: a remote creator
 * loaded by class name, a ClientApi service, or a local LightweightAdStub fallback. The context,
 * ad unit id and adapter creator are fixed at construction and passed to whichever hook runs. The
 * remote hook returns null instead of throwing when loading or the remote call fails.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.parcel.AdsLogger;
import app.parcel.RemoteCreatorLoader;
import app.parcel.RemoteLoadException;
import app.wrapper.LocalObjectWrapper;

import com.google.android.gms.internal.ads.RewardedAdProxy;
import com.google.android.gms.internal.ads.RewardedAdBinder;
import com.google.android.gms.internal.ads.NoAdapterCreator;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.RewardedAdCreatorBinder;

public final class RewardedAdCreator extends RemoteCreatorTask {

    public final Context context;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public RewardedAdCreator(Context context, String adUnitId, NoAdapterCreator adapterCreator) {
        super();
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createFallback() {
        // Records the rewarded fallback against the context before returning the stub.
        AdsService.recordFallback(context, "rewarded");
        return new LightweightAdStub();
    }

    @Override
    public final Object createFromClient(ClientApi service) {
        // The fixed number passed here is the same one AdManagerCreatorProxy writes.
        return service.createRewardedAd(new LocalObjectWrapper<>(context), adUnitId, adapterCreator, 241806000);
    }

    @Override
    public final Object createRemote() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdapterCreator adapterCreator = this.adapterCreator;
        try {
            // Loads the named remote creator with a BinderFactory built with 3, then asks it for a
            // new rewarded ad binder.
            IBinder binder = ((RewardedAdCreatorBinder) RemoteCreatorLoader.load(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", new BinderFactory(3))).newRewardedAd(new LocalObjectWrapper(context), adUnitId, adapterCreator);
            if (binder != null) {
                // A local implementation of the interface is returned directly, and otherwise the
                // binder is wrapped in a RewardedAdProxy. A null binder yields null.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                return queryLocalInterface instanceof RewardedAdBinder ? (RewardedAdBinder) queryLocalInterface : new RewardedAdProxy(binder);
            }
            return null;
        } catch (RemoteLoadException | RemoteException e) {
            AdsLogger.logFailure("#007 Could not call remote method.", e);
            return null;
        }
    }

}
