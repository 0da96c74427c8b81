// Stands in for the ads SDK's rewarded-ad creator binder interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper2;

public interface v50 {
    IBinder h3(ObjectWrapper2 context, String adUnitId, uz adapterCreator) throws RemoteException;
}
