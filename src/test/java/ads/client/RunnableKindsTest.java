/*
 * Robolectric tests for the runnable classes, which pick their action from the constructor
 * arguments: a target, sometimes an integer kind, and a payload. Each case builds one runnable and
 * runs it on the test thread, then checks the effect on the target. The effects are a context
 * stored, a flag set, a failure passed on, a config double read, a view attached, or a consent
 * error sent to a listener.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.wrapper.LocalObjectWrapper;

import async.ResultHolder;
import async.Task;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consentimpl.ConsentErrorSource;

import analytics.MeasurementController;
import analytics.MeasurementRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunnableKindsTest {
    /**
     * The Robolectric application context serves as the payload, and the view test builds its
     * views on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dispatchRunnableKinds() {
        ContextHolder holder = new ContextHolder();
        // With no kind argument, a ContextHolder target and a Context payload must store that
        // exact context.
        new DispatchRunnable(holder, context).run();
        assertSame(context, holder.getContext());

        MeasurementController controller = new MeasurementController();
        new DispatchRunnable(controller, Boolean.TRUE, 6).run();
        assertEquals(Boolean.TRUE, controller.ready);

        Exception failure = new Exception("no result");
        List<Exception> failures = new ArrayList<>();
        // The Task returns an exception, and kind 9 must route it to the ResultHolder. The holder
        // adds it to failures, which then holds only that one.
        new DispatchRunnable((Task) () -> failure, 9, new ResultHolder(failures::add)).run();
        assertEquals(List.of(failure), failures);
    }

    @Test
    public void taskRunnableKinds() {
        ContextHolder holder = new ContextHolder();
        new TaskRunnable(holder, context).run();
        assertSame(context, holder.getContext());

        MeasurementController controller = new MeasurementController();
        MeasurementRuntime core = new MeasurementRuntime();
        core.appId = "app";
        // The override key is the appId, a slash and the setting name. A parseable value gives 2.5
        // in the reference.
        core.config.overrides.values.put("app/double", "2.5");
        controller.core = core;
        AtomicReference<Object> value = new AtomicReference<>();
        new TaskRunnable(controller, value).run();
        assertEquals(2.5, value.get());
        core.config.overrides.values.put("app/double", "not a number");
        // The same key now holds text that is not a number, and the test expects 0.0 back rather
        // than an exception.
        new TaskRunnable(controller, value).run();
        assertEquals(0.0, value.get());
    }

    @Test
    public void dispatchTaskKinds() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        // Kind 0 with an AdViewHost must add the wrapped view to the host's container, which the
        // parent check confirms.
        new DispatchTask(new AdViewHost(container), 0, new LocalObjectWrapper<>(view)).run();
        assertSame(container, view.getParent());

        List<FormError> results = new ArrayList<>();
        ConsentInformation.OnConsentInfoUpdateFailureListener listener = results::add;
        FormError error = new FormError(2, "offline");
        // Kind 8 must take the error from the ConsentErrorSource and pass it to the failure
        // listener, which records it once.
        new DispatchTask(listener, 8, new ConsentErrorSource(error)).run();
        assertEquals(List.of(error), results);
    }
}
