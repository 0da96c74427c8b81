package ads.client;

import android.os.Bundle;

import app.parcel.AdsLogger;
import app.parcel.MainThread;
import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.d60;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.u50;
import com.google.android.gms.internal.ads.y50;
import com.google.android.gms.internal.ads.z50;

/**
 * Placeholder ad used when the full ad implementation cannot be loaded; queries return empty or
 * null values and setters do nothing.
 */
public final class LightweightAdStub extends q50 {

    @Override
    public final AdResponseInfo d() {
        // Callers must handle a null response info from this stub.
        return null;
    }

    @Override
    public final String e() {
        return "";
    }

    @Override
    public final boolean s() {
        return false;
    }

    @Override
    public final Bundle b() {
        return new Bundle();
    }

    @Override
    public final void F4(d60 value) {
    }

    @Override
    public final void I3(ObjectWrapper wrapper, boolean flag) {
    }

    @Override
    public final o50 i() {
        return null;
    }

    @Override
    public final void n3(AdEventSink value) {
    }

    @Override
    public final void a3(AdInfoSink value) {
    }

    @Override
    public final void H2(u50 value) {
    }

    @Override
    public final void e0(boolean paused) {
    }

    @Override
    public final void X1(z50 value) {
    }

    @Override
    public final void x0(ObjectWrapper wrapper) {
    }

    @Override
    public final void x2(AdLoadRequest session, y50 callback) {
        // Both load paths only log and then post a callback task to the main thread, so the
        // callback never runs on the caller's thread.
        AdsLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Task 0 wraps the caller's callback; no ad is ever delivered.
        MainThread.handler.post(new AdCallbackTask(0, callback));
    }

    @Override
    public final void x3(AdLoadRequest session, y50 callback) {
        AdsLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new AdCallbackTask(0, callback));
    }

}
