// Stands in for the ads SDK's rewarded-ad interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdEventSink;
import ads.client.AdInfoSink;
import ads.client.AdLoadRequest;
import ads.client.AdResponseInfo;
import app.wrapper.ObjectWrapper;

public abstract class q50 {
    public abstract AdResponseInfo d();
    public abstract String e();
    public abstract boolean s();
    public abstract Bundle b();
    public abstract void F4(d60 value);
    public abstract void I3(ObjectWrapper wrapper, boolean flag);
    public abstract o50 i();
    public abstract void n3(AdEventSink value);
    public abstract void a3(AdInfoSink value);
    public abstract void H2(u50 value);
    public abstract void e0(boolean paused);
    public abstract void X1(z50 value);
    public abstract void x0(ObjectWrapper wrapper);
    public abstract void x2(AdLoadRequest session, y50 callback);
    public abstract void x3(AdLoadRequest session, y50 callback);
}
