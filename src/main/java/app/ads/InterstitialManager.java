package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.InterstitialListener;

import java.util.Timer;
import java.util.TimerTask;

public final class InterstitialManager {
    public static InterstitialManager instance;
    public InterstitialAd interstitial;

    public AdRequest adRequest;
    public InterstitialListener listener;
    public Activity activity;
    public Timer timer;
    public Activity fallbackActivity;
    public int position;
    public long loadTime = 0;

    public final String tag = InterstitialManager.class.getSimpleName();

    /**
     * Lazy singleton with no synchronization, so it is meant for one thread only.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public final void show(Activity activity, InterstitialListener listener, int position) {
        this.listener = listener;
        this.activity = activity;
        fallbackActivity = activity;
        this.position = position;
        boolean available = interstitial != null;
        boolean notExpired = true;
        // A loaded ad is only shown while it is younger than the expiry window.
        if (available) {
            long now = System.currentTimeMillis();
            // An ad whose age is at least 36806808 ms is treated as stale and not shown.
            if (now - loadTime >= 36806808L) {
                notExpired = false;
            }
        }
        // When no ad is ready, or it is stale, it is dropped and the listener runs at once.
        if (!(available && notExpired)) {
            interstitial = null;
        }
        this.activity = activity;
        InterstitialAd inter = interstitial;
        if (inter != null) {
            inter.show(activity);
        } else {
            activity = fallbackActivity;
            int pos = this.position;
            this.listener.proceed(activity, pos);
        }

    }

    /** Loads the next interstitial; the main screen starts the first load. */
    public final void load(Activity activity) {
        this.activity = activity;
        new InterstitialLoadTask(this).run();
    }

    public final void scheduleLoad(int seconds) {
        // Each call makes a new Timer and keeps only the last one in the field.
        Timer timer = new Timer();
        this.timer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // Posts to the UI thread because TimerTask runs on the timer's own thread;
                // activity must be set by an earlier show call.
                activity.runOnUiThread(new InterstitialLoadTask(InterstitialManager.this));
                // The one task has run: the timer's thread ends.
                timer.cancel();
            }
        }, seconds * 1000L);
    }
}
