/*
 * Completes a TaskCompletionSource once a report send has been scheduled. A scheduling error fails
 * the task; otherwise, with forceSend set, it starts a thread running DispatchRunnable kind 0 on
 * the ReportQueue and blocks up to two seconds for that thread to release the latch. The stored
 * report is then set as the result, whether the latch was released or the wait timed out.
 */
package transport.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import async.TaskCompletionSource;

import crashlytics.ReportWithSessionId;

import datatransport.ScheduleCallback;

public final class SendCompletionListener implements ScheduleCallback {
    public final ReportQueue transport;
    public final TaskCompletionSource completionSource;
    public final boolean forceSend;
    public final ReportWithSessionId result;

    @Override
    public void onSchedule(Exception exception) {
        // Returning skips setResult, so a failed schedule ends the task only with the exception.
        if (exception != null) {
            completionSource.setException(exception);
            return;
        }
        if (forceSend) {
            final CountDownLatch latch = new CountDownLatch(1);
            Thread t = new Thread(new DispatchRunnable(transport, 0, latch));
            t.start();
            boolean interrupted = false;
            try {
                long start = System.nanoTime();
                long remaining = TimeUnit.SECONDS.toNanos(2);
                long deadline = start + remaining;
                // Waits up to two seconds, retrying on interrupts and restoring the flag afterwards.
                while (true) {
                    try {
                        latch.await(remaining, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        long now = System.nanoTime();
                        // Interrupted 1.5 s in, remaining drops to about 0.5 s, so retries never
                        // extend past the original deadline.
                        remaining = deadline - now;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        completionSource.setResult(result);
    }

    public SendCompletionListener(
            ReportQueue transport,
            TaskCompletionSource completionSource,
            boolean forceSend,
            ReportWithSessionId result) {
        this.transport = transport;
        this.completionSource = completionSource;
        this.forceSend = forceSend;
        this.result = result;
    }

}
