package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.parcel.AdsLogger;
import app.parcel.RemoteCreatorLoader;
import app.parcel.RemoteLoadException;
import app.wrapper.ObjectWrapper2;

import com.google.android.gms.internal.ads.p50;
import com.google.android.gms.internal.ads.r50;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.uz;
import com.google.android.gms.internal.ads.v50;

/**
 * Creates a rewarded ad, trying the remote implementation, then the client API, then a lightweight
 * fallback.
 */
public final class RewardedAdCreator extends RemoteCreatorTask {

    public final Context context;
    public final String adUnitId;
    public final uz adRequest;

    public RewardedAdCreator(Context context, String adUnitId, rz adRequest) {
        super();
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public final Object createFallback() {
        // Falling back is recorded for the rewarded format before the stub is returned.
        AdsService.recordFallback(context, "rewarded");
        return new LightweightAdStub();
    }

    @Override
    public final Object createFromClient(ClientApi service) {
        // The context is wrapped so it can cross the binder boundary, and the fixed client version
        // goes with it.
        return service.createRewardedAd(new ObjectWrapper2<>(context), adUnitId, adRequest, 241806000);
    }

    @Override
    public final Object createRemote() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        uz adRequest = this.adRequest;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Loads the remote creator by class name; loading and remote-call failures both end in
            // null.
            IBinder binder = ((v50) RemoteCreatorLoader.load(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", new BinderFactory(3))).h3(new ObjectWrapper2(context), adUnitId, adRequest);
            if (binder != null) {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                // A local implementation in the same process is used directly; otherwise a binder
                // proxy is built.
                return queryLocalInterface instanceof r50 ? (r50) queryLocalInterface : new p50(binder);
            }
            // A null binder from the creator also gives null, which callers must handle.
            return null;
        } catch (RemoteLoadException | RemoteException e) {
            AdsLogger.logFailure("#007 Could not call remote method.", e);
            return null;
        }
    }

}
