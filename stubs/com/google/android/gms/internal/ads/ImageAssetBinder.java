// Stands in for the ads SDK's image asset binder interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface ImageAssetBinder {
    ObjectWrapper getDrawable() throws RemoteException;
}
