package rx;

import scheduling.TaskScheduler;

import errors.CombinedErrorException;
import errors.UndeliveredErrorException;
import errors.UnhandledErrorException;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RxUtils {
    public static TaskScheduler callScheduler(Callable<TaskScheduler> callable) {
      try {
         // A null result becomes a NullPointerException, which the catch wraps like any other
         // failure.
         return Objects.requireNonNull(callable.call(), "Scheduler Callable result can't be null");
      }
      catch(Throwable e) {
          throw app.util.ErrorWrapper.wrap(e);
      }
  }

    /**
     * Passes an error that no subscriber can take to the current thread's uncaught-exception
     * handler. A null error becomes a NullPointerException. Unhandled, IllegalState, NullPointer,
     * IllegalArgument and combined errors pass as they are. Anything else is wrapped in
     * UndeliveredErrorException.
     */
    public static void reportUndeliverable(Throwable error) {
        boolean isCombined = false;
        if(error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        else if(!(error instanceof UnhandledErrorException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException)) {
            if((error instanceof CombinedErrorException)) {
                isCombined = true;
            }

            if(!isCombined) {
                error = new UndeliveredErrorException(error);
            }
        }

        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static void requireRunnable(Runnable runnable) {
        if(runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
