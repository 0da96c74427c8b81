/*
 * A Runnable that carries one of many unrelated deferred jobs as a taskId plus two untyped
 * objects, target and payload, which run casts to the types that branch expects. The branches add
 * a view, set a window background, capture page content into a queue, load HTML, forward player
 * errors, clear a pending request, notify listeners, destroy a web view, process metadata, and
 * update analytics defaults and interceptors. A wrong pairing of taskId and object types shows up
 * only as a ClassCastException when run executes.
 */
package ads.client;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import analytics.AnalyticsUtils;
import analytics.ConfigFlag;
import analytics.ConfigFlags;
import analytics.EventManager;
import analytics.MeasurementConfig;
import analytics.MeasurementLog;
import analytics.MeasurementRuntime;
import analytics.MetadataSnapshot;
import analytics.MetadataTask;
import analytics.PersistedState;
import analytics.ServiceClient;

import app.parcel.AdsLogger;
import app.wrapper.ObjectWrapper;
import app.wrapper.LocalObjectWrapper;

import checks.Checks;

import com.google.android.gms.internal.ads.VideoEventListener;
import com.google.android.gms.internal.ads.PageContent;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.VideoEventForwarder;
import com.google.android.gms.internal.ads.ContentQueue;
import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.WebViewWrapper;
import com.google.android.gms.internal.ads.PendingRequestCallback;
import com.google.android.gms.internal.ads.PendingWork;
import com.google.android.gms.internal.ads.FetchCounts;
import com.google.android.gms.internal.ads.AdInspector;
import com.google.android.gms.internal.ads.ContentFetchTask;
import com.google.android.gms.internal.ads.BackgroundExecutor;
import com.google.android.gms.internal.ads.ExoPlayerAdapter;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.PendingRequest;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import com.google.android.ump.ConsentInformation;

import consentimpl.ConsentErrorSource;

import core.AdsComponents;

import events.EventInterceptor;

import overlay.OverlayController;

import tasks.ServiceClientTask;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions; taskId selects which one.
public final class DispatchTask implements Runnable {

    /**
     * Values 0 through 11 each have their own branch in run, and any other value falls to the
     * interceptor branch.
     */
    public final int taskId;
    public final Object payload;
    public final Object target;

    /**
     * Both two-argument constructors store the same three fields and differ only in parameter
     * order, so callers must check which overload they are using.
     */
    public DispatchTask(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object payload, Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    // Destroys the web view held by the given ad manager.
    public DispatchTask(AdManager admanager) {
        // webView is read when the task is built, so a later change to admanager.webView is not
        // seen by run.
        this.taskId = 7;
        this.payload = admanager;
        this.target = admanager.webView;
    }

    /**
     * Under the request's lock, hands any pending work to the background executor with a callback
     * for the web view, then clears it and calls the listener with null. Nothing happens unless
     * both pending and listener are set.
     */
    private final void clearPendingRequest() {
        PendingRequestCallback callback = new PendingRequestCallback(10, (AdWebView) target);
        PendingRequest request = (PendingRequest) payload;
        synchronized (request) {
            PendingWork pending = request.pending;
            if (pending != null && request.listener != null) {
                BackgroundExecutor.execute(new com.google.android.gms.internal.ads.PendingWorkTask(pending, 3, callback));
                // Cleared under the same lock as the check, so a second run finds null and submits
                // nothing.
                request.pending = null;
                request.listener.onUpdate(null);
            }
        }
    }

    @Override
    public void run() {
        switch (taskId) {
            // Payload is an ObjectWrapper around the View that is added to the host's container.
            case 0:
                ((AdViewHost) target).container.addView(
                    (View) LocalObjectWrapper.unwrap((ObjectWrapper) payload)
                );
                break;
            // Sets the overlay activity's window background to the payload drawable.
            case 1:
                ((OverlayController) target).host.activity.getWindow().setBackgroundDrawable((Drawable) payload);
                break;
            // Captures the page content of the target view for the content task and queues it when
            // anything was found.
            case 2: {
                ContentFetchTask contentTask = (ContentFetchTask) payload;
                View view = (View) target;
                try {
                    PageContent content = new PageContent(contentTask.E, contentTask.F, contentTask.G, contentTask.H, contentTask.I,
                            contentTask.J, contentTask.K, contentTask.N);
                    Context context = AdsComponents.current.contextHolder.getContext();
                    if (context != null && !TextUtils.isEmpty(contentTask.marker)) {
                        Resources resources = context.getResources();
                        Flag tagKeyFlag = Flags.CONTENT_TAG_ID;
                        // The tag key is a resource id looked up by name in the app's package,
                        // using a name read from a flag.
                        String tag = (String) view.getTag(resources.getIdentifier(
                                (String) AdComponents.instance.flags.read(tagKeyFlag), "id",
                                context.getPackageName()));
                        // Views already tagged with this task's marker are skipped.
                        if (tag != null && tag.equals(contentTask.marker)) {
                            return;
                        }
                    }
                    FetchCounts result = contentTask.fillContent(view, content);
                    content.complete();
                    // Content is queued only if at least one text or web view was counted. With
                    // any web views it is added directly. With text views only, it is added only
                    // when it is non-empty and not already queued. For example, textViews=2,
                    // webViews=0 and size=0 returns without queuing.
                    if (result.textViews != 0 || result.webViews != 0) {
                        if (result.webViews == 0) {
                            if (content.size == 0) {
                                return;
                            }
                            ContentQueue queue = contentTask.queue;
                            // Membership is checked under the queue's lock.
                            synchronized (queue.lock) {
                                if (queue.items.contains(content)) {
                                    return;
                                }
                            }
                        }
                        contentTask.queue.add(content);
                    }
                } catch (Exception e) {
                    AdsLogger.logError("Exception in fetchContentOnUIThread", e);
                    AdsComponents.current.errorReporter.report("ContentFetchTask.fetchContent", e);
                }
                break;
            }
            // Loads the payload string into the wrapped web view as HTML.
            case 3:
                ((WebViewWrapper) target).inner.webView.loadData((String) payload, "text/html", "UTF-8");
                break;
            case 4: {
                ExoPlayerAdapter player = (ExoPlayerAdapter) target;
                String message = (String) payload;
                // The message is forwarded as an error event only when a listener is attached. The
                // cast assumes that listener is a VideoEventForwarder.
                VideoEventListener listener = player.listener;
                if (listener != null) {
                    ((VideoEventForwarder) listener).dispatchEvent("error", "what", "ExoPlayerAdapter error", "extra", message);
                }
                break;
            }
            case 5:
                clearPendingRequest();
                break;
            // Passes the error parcel to the delegate of the inspector's listener.
            case 6:
                ((AdInspector) target).listener.delegate.onClosed(
                    (AdErrorParcel) payload
                );
                break;
            case 7:
                ((WebView) target).destroy();
                break;
            case 8: {
                ((ConsentInformation.OnConsentInfoUpdateFailureListener) target).onConsentInfoUpdateFailure(((ConsentErrorSource) payload).toError());
                break;
            }
            case 9:
                MetadataTask task = (MetadataTask) payload;
                // prepare runs before process, which receives the snapshot held in target.
                task.processor.prepare();
                task.processor.process((MetadataSnapshot) target);
                break;
            // Merges the payload bundle into the persisted default event parameters. A null
            // payload clears them instead.
            case 10:
                EventManager manager = (EventManager) target;
                Bundle bundle = (Bundle) payload;

                MeasurementRuntime runtime = (MeasurementRuntime) manager.runtime;
                if (bundle != null) {
                    PersistedState state = runtime.persistedState;
                    MeasurementRuntime.requireInitialized(state);
                    Bundle params = state.defaultEventParams.read();
                    Iterator<String> it = bundle.keySet().iterator();
                    while (it.hasNext()) {
                        String name = it.next();
                        Object value = bundle.get(name);
                        // The reserved-name check comes before the null check, so a null for a
                        // reserved name only logs a warning and does not remove the key. Null for
                        // any other name removes it. String, Long or Double values are stored only
                        // if validation passes, and failing values are dropped silently.
                        if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                            if (AnalyticsUtils.isReservedName(name)) {
                                MeasurementLog nameLog = runtime.log;
                                MeasurementRuntime.requireLogReady(nameLog);
                                nameLog.warning.logWithArg(name, "Invalid default event parameter name. Name");
                            } else if (value != null) {
                                AnalyticsUtils checkUtils = runtime.utils;
                                MeasurementRuntime.requireInitialized(checkUtils);
                                // Validation is called with the label "param" and 100 as its limit
                                // argument.
                                if (checkUtils.isValidParam("param", name, 100, value)) {
                                    AnalyticsUtils putUtils = runtime.utils;
                                    MeasurementRuntime.requireInitialized(putUtils);
                                    putUtils.putParam(params, name, value);
                                }
                            } else {
                                params.remove(name);
                            }
                        } else {
                            // Any other value type is rejected with a warning, and error 27 is
                            // reported only when shouldReportType accepts the value.
                            AnalyticsUtils typeUtils = runtime.utils;
                            MeasurementRuntime.requireInitialized(typeUtils);
                            typeUtils.getClass();
                            if (AnalyticsUtils.shouldReportType(value)) {
                                AnalyticsUtils reportUtils = runtime.utils;
                                MeasurementRuntime.requireInitialized(reportUtils);
                                reportUtils.getClass();
                                AnalyticsUtils.reportError(manager.errorCallback, null, 27, null, null, 0);
                            }
                            MeasurementLog typeLog = runtime.log;
                            MeasurementRuntime.requireLogReady(typeLog);
                            typeLog.warning.logWithArgs(name, value, "Invalid default event parameter type. Name, value");
                        }
                    }
                    MeasurementRuntime.requireInitialized(runtime.utils);
                    AnalyticsUtils versionUtils = ((MeasurementRuntime) runtime.config.owner).utils;
                    MeasurementRuntime.requireInitialized(versionUtils);
                    // The cap is 100 when the minimum-version check passes and 25 otherwise.
                    int maxParams = !versionUtils.hasMinVersion(201500000) ? 25 : 100;
                    if (params.size() > maxParams) {
                        // Keys are walked in sorted string order, and every key past the cap is
                        // removed, so which keys survive depends on their names, not on insertion
                        // order. For example, with a cap of 25 and 27 keys, the two alphabetically
                        // last are dropped.
                        TreeSet sortedKeys = new TreeSet(params.keySet());
                        Iterator keyIterator = sortedKeys.iterator();
                        int count = 0;
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            count++;
                            if (count > maxParams) {
                                params.remove(key);
                            }
                        }
                        AnalyticsUtils limitUtils = runtime.utils;
                        MeasurementRuntime.requireInitialized(limitUtils);
                        limitUtils.getClass();
                        // Error 26 is reported once per overflow, after trimming.
                        AnalyticsUtils.reportError(manager.errorCallback, null, 26, null, null, 0);
                        MeasurementLog limitLog = runtime.log;
                        MeasurementRuntime.requireLogReady(limitLog);
                        limitLog.warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    PersistedState savedState = runtime.persistedState;
                    MeasurementRuntime.requireInitialized(savedState);
                    // The trimmed bundle is persisted before it is submitted, so the stored and
                    // sent values match.
                    savedState.defaultEventParams.write(params);
                    ServiceClient client = runtime.getServiceClient();
                    client.checkThread();
                    client.checkInitialized();
                    // The thread and initialization checks run before the task is submitted with
                    // the merged parameters.
                    client.submit(new ServiceClientTask(client, client.buildMetadata(false), params, 2));
                    return;
                }
                // With a null payload the stored defaults become an empty bundle, and nothing is
                // submitted to the service client.
                PersistedState clearedState = runtime.persistedState;
                MeasurementRuntime.requireInitialized(clearedState);
                Bundle emptyParams = new Bundle();
                clearedState.defaultEventParams.write(emptyParams);
                return;
            case 11:
                // Holds the AtomicReference's monitor so that notify in the finally block is
                // legal. The notify runs even if the lookup throws, so a thread waiting on the
                // reference is woken either way.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference reference = (AtomicReference) this.target;
                        EventManager source = (EventManager) this.payload;
                        MeasurementConfig config = ((MeasurementRuntime) source.runtime).config;
                        String appId = ((MeasurementRuntime) source.runtime).getIdentity().getAppId();
                        ConfigFlag flag = ConfigFlags.STRING_FLAG;
                        String value;
                        // With no app id, no override lookup is done and flag.resolve receives
                        // null.
                        if (appId == null) {
                            value = null;
                        } else {
                            value = config.overrides.lookup(appId, flag.key);
                        }
                        reference.set((String) flag.resolve(value));
                        return;
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                }
            // Installs target as the event interceptor on the service's event manager. A null
            // target is stored without any check and clears the current interceptor. Re-setting
            // the same interceptor is also not checked. A different non-null one goes through
            // Checks.ensure with the condition that none is currently set.
            default: {
                EventManager interceptorManager = ((AppMeasurementDynamiteService) payload).runtime.eventManager;
                MeasurementRuntime.requireActive(interceptorManager);
                EventInterceptor interceptor = (EventInterceptor) target;
                // The thread and initialization checks run before the current interceptor is read
                // or replaced.
                interceptorManager.verifyThread();
                interceptorManager.verifyInitialized();
                if (interceptor != null) {
                    EventInterceptor current = interceptorManager.interceptor;
                    if (interceptor != current) {
                        Checks.ensure("EventInterceptor already set.", current == null);
                    }
                }
                interceptorManager.interceptor = interceptor;
                break;
            }
        }
    }

}
