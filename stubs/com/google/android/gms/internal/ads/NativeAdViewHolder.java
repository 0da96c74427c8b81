// Stands in for the ads SDK's native-ad view holder (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

import app.wrapper.ObjectWrapper;

public interface NativeAdViewHolder {
    View findAssetView(String assetId);

    View getView();

    ViewGroup getContainer();

    void putAssetView(String assetId, View view);

    String getMediaAssetId();

    ObjectWrapper getScaleType();
}
