/*
 * A thread factory that gives every thread it makes the same fixed name and the daemon flag passed
 * to the constructor.
 */
package http;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String name;

    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.name;
        Thread thread = new Thread(runnable, name);
        // The daemon flag has to be set before the thread is started.
        thread.setDaemon(daemon);
        return thread;
    }

    public DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
}
