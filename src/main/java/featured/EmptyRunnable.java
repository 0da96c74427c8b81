/*
 * A Runnable whose run method does nothing.
 */
package featured;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run()
    {

    }
}
