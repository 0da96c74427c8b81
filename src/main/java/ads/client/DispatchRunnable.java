package ads.client;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.au2;
import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.eu2;
import com.google.android.gms.internal.ads.ex0;
import com.google.android.gms.internal.ads.fo1;
import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.mm2;
import com.google.android.gms.internal.ads.sl2;
import com.google.android.gms.internal.ads.wx1;
import com.google.android.gms.internal.ads.zn1;
import com.google.android.gms.internal.ads.zzbtx;

import control.AdController;

/**
 * Multi-purpose runnable; kind selects the branch and the casts applied to first and second.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike TaskRunnable, the holder goes in first and the context in second.
     */
    public DispatchRunnable(ContextHolder holder, Context context) {
        this.kind = 0;
        this.first = holder;
        this.second = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContextHolder holder = (ContextHolder) first;
                Context context = (Context) second;
                synchronized(holder.lock) {
                    holder.initialize(context);
                }
            } return;
            case 1:
                dispatchPending();
                return;
            case 2:
                base.AdsRegistry registry = base.AdsRegistry.instance;
                overlay.OverlayHelper helper = registry.overlayHelper;
                overlay.OverlayHelper.show(((zzbtx) second).a, (AdOverlayInfoParcel) first, true);
                return;
            case 3:
                ((lc0)first).n0((String)second);
                return;
            case 4:
                if ((Boolean) AdComponents.instance.flags.a(eq.y4)) {
                    if (ex0.C.a) {
                        ((zn1)first).a((View)second, fo1.NOT_VISIBLE);
                    }
                }
                return;
            case 5:
                // -9223372036854775807L marks an unset time
                eu2 media = (eu2) first;
                com.google.android.gms.internal.ads.u2_2 timeline = (com.google.android.gms.internal.ads.u2_2) second;
                // When media.N is set, the incoming timeline is replaced with an empty one with an
                // unset duration.
                if (media.N == null) {
                    media.U = timeline;
                } else {
                    media.U = new com.google.android.gms.internal.ads.t2_2(-9223372036854775807L, 0L);
                }
                // When the timeline's duration is unset but a duration is already known, the
                // current timeline is wrapped with it in au2.
                if (timeline.a() == -9223372036854775807L) {
                    if (media.V != -9223372036854775807L) {
                        media.U = new au2(media, media.U);
                    }
                }
                media.V = media.U.a();
                // Seeking is blocked only for an unset duration and while b0 is false; X becomes 7
                // in that case and 1 otherwise.
                media.W = !media.b0 && (timeline.a() == -9223372036854775807L);
                media.X = true == media.W ? 7 : 1;
                media.D.f(media.V, timeline.f(), media.W);
                // w runs only while R is false.
                if (!media.R) {
                    media.w();
                }
                return;
            case 6:
                ((AdController) second).setReady((Boolean) first, true);
                return;
            default:
                reportException();
                return;
        }
    }

    /**
     * Argument order differs from the other constructor: o1 goes to second and o2 to first.
     */
    public DispatchRunnable(Object o1, Object o2, int kind) {
        this.kind = kind;
        this.first = o2;
        this.second = o1;
    }

    public DispatchRunnable(Object o1, int kind, Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    private final void dispatchPending() {
        com.google.android.gms.internal.ads.z0_2 handler = (com.google.android.gms.internal.ads.z0_2) first;
        sl2 item = (sl2) second;
        handler.getClass();
        // An empty synchronized block waits until no other thread holds the item's lock before
        // dispatching.
        synchronized (item) {
        }

        int i = wx1.a;
        ((mm2) handler.b).z.p.d(item);
    }

    private final void reportException() {
        // The failure is logged and delivered only if a callback is still set, checked under the
        // holder's lock.
        synchronized (((async.ResultHolder)second).lock) {
            async.Callback callback = ((async.ResultHolder)second).callback;
            if (callback != null) {
                Exception exception = ((async.Task)first).getException();
                util.Log.logError(exception);
                callback.onFailure(exception);
            }
        }
    }
}
