// Stands in for the ads SDK's rewarded-ad creator binder interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import app.wrapper.LocalObjectWrapper;

public interface RewardedAdCreatorBinder {
    IBinder newRewardedAd(LocalObjectWrapper context, String adUnitId, AdapterCreator adapterCreator) throws RemoteException;
}
