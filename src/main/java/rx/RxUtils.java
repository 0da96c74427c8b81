/*
 * Static helpers for RxJava 2 plumbing. callScheduler calls a Callable for a Scheduler and rejects
 * a null result. reportUndeliverable wraps an error when needed, prints it and passes it to the
 * current thread's uncaught exception handler. requireRunnable checks its argument for null.
 */
package rx;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RxUtils {
    public static Scheduler callScheduler(Callable<Scheduler> callable) {
      try {
         return Objects.requireNonNull(callable.call(), "Scheduler Callable result can't be null");
      }
      catch(Throwable e) {
          // wrapOrThrow turns whatever the Callable or the null check threw into an unchecked
          // throw, so callers need no throws clause.
          throw ExceptionHelper.wrapOrThrow(e);
      }
  }

    public static void reportUndeliverable(Throwable error) {
        boolean isCombined = false;
        // A null error is replaced with a NullPointerException, so the steps below always have a
        // Throwable to print and hand on.
        if(error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        else if(!(error instanceof OnErrorNotImplementedException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException)) {
            if((error instanceof CompositeException)) {
                isCombined = true;
            }

            if(!isCombined) {
                error = new UndeliverableException(error);
            }
        }

        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // Delivers the error straight to the handler on the calling thread instead of throwing it.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static void requireRunnable(Runnable runnable) {
        if(runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
