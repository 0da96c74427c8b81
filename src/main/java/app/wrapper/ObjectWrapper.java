/*
 * Declares the binder interface for a wrapped object and a stub whose fromBinder turns an IBinder
 * into an ObjectWrapper. A null binder gives null. A binder that exposes a local ObjectWrapper
 * gives that object directly. Any other binder gives a proxy over it.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.BaseStub;

public interface ObjectWrapper extends IInterface {


    public static abstract class Stub extends BaseStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }


        // Returns the local implementation if present, otherwise a proxy for the remote binder.
        public static ObjectWrapper fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder);
        }
    }
}
