// Stands in for the ads SDK's native-ad view holder (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

import app.wrapper.ObjectWrapper;

public interface nt0 {
    View f2(String assetId);

    View j();

    ViewGroup f();

    void i0(String assetId, View view);

    String n();

    ObjectWrapper k();
}
