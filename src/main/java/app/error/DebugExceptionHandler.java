/*
 * Acts as a coroutine exception handler that passes each exception to the handler returned by
 * Thread's static getUncaughtExceptionPreHandler method, and only on API levels 26 and 27. The
 * first call in that range finds the method through reflection and stores it in the volatile
 * _preHandler field. It stores null instead when the method is missing or is not public static.
 * Later calls reuse the stored value, and on other API levels the exception is dropped.
 */
package app.error;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Forwards exceptions to the thread's uncaught-exception pre-handler on API 26 and 27.
 * The pre-handler getter is looked up reflectively once and cached.
 */
public final class DebugExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Cached pre-handler getter; holds {@code this} until the lookup has been done.
     */
    private volatile Object _preHandler = this;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Build.VERSION_CODES.O is 26 and P is 28, so this half-open range admits only 26 and 27.
        if (Build.VERSION_CODES.O <= sdkInt && sdkInt < Build.VERSION_CODES.P) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler uncaughtHandler = null;
            Method preHandler;
            // Any value other than the this sentinel means the lookup already ran, including a
            // stored null, so it is not repeated.
            if (cached != this) {
                preHandler = (Method) cached;
            } else {
                try {
                    preHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    if (!Modifier.isPublic(preHandler.getModifiers()) || !Modifier.isStatic(preHandler.getModifiers())) {
                        preHandler = null;
                    }
                } catch (Throwable ignored) {
                    preHandler = null;
                }
                _preHandler = preHandler;
            }

            Object handler;
            if (preHandler != null) {
                try {
                    // The receiver is null because the method was required to be static.
                    handler = preHandler.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                handler = null;
            }

            // instanceof also rejects a null return, and in that case nothing is forwarded.
            if (handler instanceof Thread.UncaughtExceptionHandler) {
                uncaughtHandler = (Thread.UncaughtExceptionHandler) handler;
            }
            if (uncaughtHandler != null) {
                uncaughtHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    public DebugExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }
}
