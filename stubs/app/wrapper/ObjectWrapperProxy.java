// Stands in for the ads SDK's object-wrapper proxy (SDK internal, not served).
package app.wrapper;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
