package mobile.indiatvshowz.cast;

/**
 * An empty Runnable whose run does nothing.
 */
public final class CastActivity$g$a implements  Runnable {

    @Override
    public void run() {

    }
}
