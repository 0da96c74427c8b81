/*
 * Runs one deferred action picked by kind, using two untyped operands whose types depend on that
 * kind. The actions are: initialize a context holder, forward a media event, show an overlay, send
 * a web view message, report a hidden view, apply a new seek map to a media period, or mark
 * measurement ready. Any other kind reports a task failure. The constructors fix which argument
 * goes to first and which to second.
 */
package ads.client;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.KnownDurationSeekMap;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.ProgressiveMediaPeriod;
import com.google.android.gms.internal.ads.MeasurementSwitch;
import com.google.android.gms.internal.ads.VisibilityReason;
import com.google.android.gms.internal.ads.MessageWebView;
import com.google.android.gms.internal.ads.MediaEventReceiver;
import com.google.android.gms.internal.ads.MediaEvent;
import com.google.android.gms.internal.ads.VisibilityTracker;
import com.google.android.gms.internal.ads.OverlayContext;

import analytics.MeasurementController;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run; the casts there assume first and second hold the types for that
     * kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Always builds kind 0, with the holder as first and the context as second.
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
                // Initialization runs under the holder's own lock, so it cannot overlap other code
                // that locks it.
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
                // Shows the overlay in the parcel from first, using the context held by the
                // OverlayContext in second.
                overlay.OverlayHelper.show(((OverlayContext) second).context, (AdOverlayInfoParcel) first, true);
                return;
            case 3:
                ((MessageWebView)first).sendMessage((String)second);
                return;
            case 4:
                // A NOT_VISIBLE report needs both the flag and the measurement switch; if either
                // is off, nothing happens.
                if ((Boolean) AdComponents.instance.flags.read(Flags.REPORT_HIDDEN_VIEWS)) {
                    if (MeasurementSwitch.INSTANCE.enabled) {
                        ((VisibilityTracker)first).onVisibilityChanged((View)second, VisibilityReason.NOT_VISIBLE);
                    }
                }
                return;
            case 5:
                // -9223372036854775807L marks an unset time
                ProgressiveMediaPeriod media = (ProgressiveMediaPeriod) first;
                com.google.android.gms.internal.ads.SeekMap timeline = (com.google.android.gms.internal.ads.SeekMap) second;
                // When media.icyHeaders is set, the incoming timeline is replaced with an empty one with an
                // unset duration.
                if (media.icyHeaders == null) {
                    media.seekMap = timeline;
                } else {
                    media.seekMap = new com.google.android.gms.internal.ads.UnseekableSeekMap(-9223372036854775807L, 0L);
                }
                // When the timeline's duration is unset but a duration is already known, the
                // current timeline is wrapped with it in KnownDurationSeekMap.
                if (timeline.getDurationUs() == -9223372036854775807L) {
                    if (media.durationUs != -9223372036854775807L) {
                        media.seekMap = new KnownDurationSeekMap(media, media.seekMap);
                    }
                }
                media.durationUs = media.seekMap.getDurationUs();
                // Seeking is blocked only for an unset duration and while isLengthKnown is false; dataType becomes 7
                // in that case and 1 otherwise.
                media.isLive = !media.isLengthKnown && (timeline.getDurationUs() == -9223372036854775807L);
                media.dataType = media.isLive ? 7 : 1;
                // The listener gets the incoming timeline's seekability, not that of the
                // replacement or wrapped seek map.
                media.listener.onSourceInfoRefreshed(media.durationUs, timeline.isSeekable(), media.isLive);
                // maybeFinishPrepare runs only while prepared is false.
                if (!media.prepared) {
                    media.maybeFinishPrepare();
                }
                return;
            case 6:
                ((MeasurementController) second).setReady((Boolean) first, true);
                return;
            default:
                // Any kind outside 0 to 6 lands here and reports the failure of the task in first.
                reportException();
                return;
        }
    }

    /**
     * Swaps the operands: o2 becomes first and o1 becomes second.
     */
    public DispatchRunnable(Object o1, Object o2, int kind) {
        this.kind = kind;
        this.first = o2;
        this.second = o1;
    }

    /**
     * Keeps the order given: o1 is first and o2 is second.
     */
    public DispatchRunnable(Object o1, int kind, Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    private final void dispatchPending() {
        com.google.android.gms.internal.ads.MediaEventDispatcher handler = (com.google.android.gms.internal.ads.MediaEventDispatcher) first;
        MediaEvent item = (MediaEvent) second;
        // getClass is called only for its NullPointerException, so a null dispatcher fails here
        // before any event is sent.
        handler.getClass();
        synchronized (item) {
        }

        ((MediaEventReceiver) handler.player).eventListener.next.onEvent(item);
    }

    private final void reportException() {
        synchronized (((async.ResultHolder)second).lock) {
            async.Callback callback = ((async.ResultHolder)second).callback;
            // The callback is read and used under the holder's lock. When no callback is set, the
            // task's exception is never fetched or logged.
            if (callback != null) {
                Exception exception = ((async.Task)first).getException();
                util.Log.logError(exception);
                callback.onFailure(exception);
            }
        }
    }
}
