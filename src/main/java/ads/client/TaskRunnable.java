/*
 * Runs one deferred action picked by kind on two untyped operands. Kind 0 initializes a context
 * holder. Kind 2 starts a web view with a result handler. Kind 3 places a native ad's media or
 * image into its views. Kind 4 copies an input stream into a file descriptor. Kind 5 pushes an ad
 * event into a pipeline. Every other kind, including the 6 set by the measurement constructor,
 * loads a double setting into an AtomicReference and wakes its waiter. Each constructor decides
 * which argument becomes first or second.
 */
package ads.client;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ImageAssetBinder;
import com.google.android.gms.internal.ads.NativeAdContainerIds;
import com.google.android.gms.internal.ads.MessageHandlers;
import com.google.android.gms.internal.ads.NativeAdRenderer;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.GmsgWebView;
import com.google.android.gms.internal.ads.AdEvent;
import com.google.android.gms.internal.ads.EventPipeline;
import com.google.android.gms.internal.ads.ImmutableList;
import com.google.android.gms.internal.ads.ImageAsset;
import com.google.android.gms.internal.ads.NativeAdViewHolder;
import com.google.android.gms.internal.ads.ImageAssetView;
import com.google.android.gms.internal.ads.MediaPlacement;
import com.google.android.gms.internal.ads.NativeAdAssets;
import com.google.android.gms.internal.ads.MediaLayout;
import com.google.android.gms.internal.ads.NativeAdOptions;

import analytics.MeasurementController;
import analytics.MeasurementRuntime;
import analytics.MeasurementConfig;
import analytics.ConfigFlags;
import analytics.ConfigFlag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run; kinds with no case of their own, such as 1 or 6, run
     * loadDoubleSetting.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds kind 0 with the context in first and the holder in second, the reverse of the
     * matching DispatchRunnable constructor.
     */
    public TaskRunnable(ContextHolder holder, Context context) {
        this.kind = 0;
        this.second = holder;
        this.first = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContextHolder holder = (ContextHolder) second;
                Context context = (Context) first;
                synchronized(holder.lock) {
                    holder.initialize(context);
                }
            } return;
            case 3:
                NativeAdRenderer renderer = (NativeAdRenderer) second;
                NativeAdViewHolder holder = (NativeAdViewHolder) first;
                NativeAdOptions options = renderer.options;
                ViewGroup viewGroup = null;
                // A host view group is looked up only when the options want a media or video slot.
                // The first of the two asset ids whose view is a ViewGroup wins. If none is found,
                // viewGroup stays null and the media later goes into a new frame.
                if (options.mediaSlotWanted() || options.videoSlotWanted()) {
                    String[] strings = {"1098", "3011"};
                    for (int i = 0; i < 2; i++) {
                        View view = holder.findAssetView(strings[i]);
                        if ((view != null) && (view instanceof ViewGroup)) {
                            viewGroup = (ViewGroup) view;
                            break;
                        }
                    }
                }
                Context context = holder.getView().getContext();
                // These wrap-content params get a positioning rule only when no host group was
                // found, because a host group is cleared and filled instead.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                View mediaView = null;
                NativeAdAssets assets = renderer.assets;
                // The asset's own media view comes first. An ImageAssetView is built only when
                // there is none and the image is an ImageAsset; otherwise mediaView stays null and
                // nothing is placed.
                if (assets.getMediaView() != null) {
                    mediaView = assets.getMediaView();
                    MediaLayout mediaInfo = renderer.mediaLayout;
                    if (mediaInfo != null && viewGroup == null) {
                        NativeAdRenderer.addRule(layoutParams, mediaInfo.rule);
                        mediaView.setLayoutParams(layoutParams);
                    }
                } else {
                    if (assets.getImage() instanceof ImageAsset) {
                        ImageAsset imageInfo = (ImageAsset) assets.getImage();
                        if (viewGroup == null) {
                            NativeAdRenderer.addRule(layoutParams, imageInfo.rule);
                        }
                        ImageAssetView overlayView = new ImageAssetView(context, imageInfo, layoutParams);
                        overlayView.setContentDescription((CharSequence) AdComponents.instance.flags.read(Flags.IMAGE_DESCRIPTION));
                        mediaView = overlayView;
                    }
                }
                if (mediaView != null) {
                    // The view is detached from any current parent first, because Android's
                    // addView throws IllegalStateException for a child that already has a parent.
                    if (mediaView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                    }
                    if (viewGroup != null) {
                        // The host group is emptied so the media view becomes its only child.
                        viewGroup.removeAllViews();
                        viewGroup.addView(mediaView);
                    } else {
                        widget.AdFrameLayout frame = new widget.AdFrameLayout(holder.getView().getContext());
                        frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        frame.addView(mediaView);
                        ViewGroup container = holder.getContainer();
                        // With no container, the frame is built but never attached, yet the media
                        // view is still registered below.
                        if (container != null) {
                            container.addView(frame);
                        }
                    }
                    holder.putAssetView(holder.getMediaAssetId(), mediaView);
                }
                ViewGroup adContainer = null;
                ImmutableList containerIds = NativeAdContainerIds.IDS;
                int count = containerIds.size;
                // The first id in NativeAdContainerIds whose view is a ViewGroup becomes the ad
                // container; it stays null if none matches.
                for (int i = 0; i < count; i++) {
                    View view = holder.findAssetView((String) containerIds.get(i));
                    if (view instanceof ViewGroup) {
                        adContainer = (ViewGroup) view;
                        break;
                    }
                }
                // Task kind 5 is queued on the renderer's executor even when adContainer is null.
                work.AdTask task = new work.AdTask(renderer, 5, adContainer);
                renderer.executor.execute(task);
                if (adContainer != null) {
                    // Placement order: first the video slot when the container fits with true.
                    // Next, the image slot when MEDIA_IN_IMAGE_SLOT is on and the container fits
                    // with false. Last, the main image drawn into the emptied container. A missing
                    // slot ends the task without reaching that last step.
                    if (renderer.fitsContainer(adContainer, true)) {
                        if (assets.getVideoSlot() == null) {
                            return;
                        }
                        assets.getVideoSlot().place(new MediaPlacement(holder, 1, adContainer));
                    } else if ((Boolean) AdComponents.instance.flags.read(Flags.MEDIA_IN_IMAGE_SLOT) && renderer.fitsContainer(adContainer, false)) {
                        if (assets.getImageSlot() == null) {
                            return;
                        }
                        assets.getImageSlot().place(new MediaPlacement(holder, 1, adContainer));
                    } else {
                        adContainer.removeAllViews();
                        View container = holder.getView();
                        // A missing holder view or context skips the image, which leaves the
                        // container empty.
                        Context contextObj = container != null ? container.getContext() : null;
                        if (contextObj != null) {
                            ImageAssetBinder imageAsset = renderer.images.getMainImage();
                            if (imageAsset != null) {
                                try {
                                    app.wrapper.ObjectWrapper wrapper = imageAsset.getDrawable();
                                    if (wrapper == null) {
                                        return;
                                    }
                                    Drawable drawable = (Drawable) app.wrapper.LocalObjectWrapper.unwrap(wrapper);
                                    if (drawable != null) {
                                        ImageView imageView = new ImageView(contextObj);
                                        imageView.setImageDrawable(drawable);
                                        ImageView.ScaleType scaleType = NativeAdRenderer.DEFAULT_SCALE_TYPE;
                                        app.wrapper.ObjectWrapper wrapper2 = holder.getScaleType();
                                        // The default scale type is replaced only when the holder
                                        // supplies one and HOLDER_SCALE_TYPE is on.
                                        if (wrapper2 != null) {
                                            if ((Boolean) AdComponents.instance.flags.read(Flags.HOLDER_SCALE_TYPE)) {
                                                scaleType = (ImageView.ScaleType) app.wrapper.LocalObjectWrapper.unwrap(wrapper2);
                                            }
                                        }
                                        imageView.setScaleType(scaleType);
                                        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                        adContainer.addView(imageView);
                                    }
                                } catch (RemoteException e) {
                                    // Logging is the only handling; the container stays empty
                                    // because its views were already removed.
                                    app.parcel.AdsLogger.log("Could not get main image drawable");
                                }
                            }
                        }
                    }
                }
                return;
            // The /result handler is added before start is called, so it is in place when the web
            // view starts.
            case 2:
                ((GmsgWebView) first).addHandler("/result", MessageHandlers.RESULT);
                ((GmsgWebView) first).start();
                return;
            case 4:
                // Copies the input stream into the descriptor. Try-with-resources closes the
                // output stream, and an AutoCloseOutputStream also closes the descriptor.
                InputStream in = (InputStream) second;
                try (OutputStream autoCloseOutputStream =
                        new ParcelFileDescriptor.AutoCloseOutputStream((ParcelFileDescriptor) first)) {
                    streams.StreamUtils.copy(in, autoCloseOutputStream, false);
                } catch (Throwable th) {
                    // On failure, the input is closed too and any close error is added as
                    // suppressed. The rethrow then swallows an IOException, while other throwables
                    // leave run.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    try {
                        throw th;
                    } catch (IOException e) {
                    }
                    return;
                }
                // After a successful copy, the input is closed and an IOException from closing is
                // ignored.
                try {
                    in.close();
                } catch (IOException e) {
                }
                return;
            // Hands the event to the stage after the pipeline head.
            case 5:
                ((EventPipeline) second).head.next.dispatch((AdEvent) first);
                return;
            default:
                loadDoubleSetting();
                return;
        }
    }

    /**
     * Builds kind 6, which run sends to the default branch, with the controller as first and the
     * reference as second.
     */
    public TaskRunnable(MeasurementController controller, AtomicReference ref) {
        this.kind = 6;
        this.first = controller;
        this.second = ref;
    }

    /**
     * Swaps the operands: o1 becomes second and o2 becomes first.
     */
    public TaskRunnable(Object o1, int kind, Object o2) {
        this.kind = kind;
        this.second = o1;
        this.first = o2;
    }

    // Stores the configured double value (or its default) in the reference and wakes the waiting thread.
    private final void loadDoubleSetting() {
        // Holding the reference's monitor lets a thread waiting on it resume after notify. Notify
        // is in finally so the waiter wakes even if loading throws, though ref.set is then
        // skipped.
        synchronized ((AtomicReference) second) {
            try {
                AtomicReference ref = (AtomicReference) second;
                MeasurementController controller = (MeasurementController) first;
                MeasurementConfig settings = ((MeasurementRuntime) controller.core).config;
                String id = ((MeasurementRuntime) controller.core).getIdentity().getAppId();
                ConfigFlag key = ConfigFlags.DOUBLE_FLAG;
                double value;
                parsed: {
                    // With no app id, the override lookup is skipped and the key's default is
                    // used.
                    if (id == null) {
                        settings.getClass();
                    } else {
                        String raw = settings.overrides.lookup(id, key.key);
                        // An override is used only when it is non-empty and parses. "2.5" resolves
                        // to 2.5, while "abc" throws NumberFormatException and falls through to
                        // resolve(null).
                        if (!TextUtils.isEmpty(raw)) {
                            try {
                                value = (Double) key.resolve(Double.parseDouble(raw));
                                break parsed;
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    // Reached for a null id, an empty override or a failed parse; break parsed
                    // skips this line on success.
                    value = (Double) key.resolve(null);
                }
                ref.set(value);
            } finally {
                ((AtomicReference) second).notify();
            }
        }
    }
}
