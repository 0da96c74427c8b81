package featured;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.AppUtils;
import server.LocalServer;

/** Test support: the app's start with the local server, and waiting on the main looper. */
public final class AppStart {

    /** Runs the main looper and its clock until the value is there (not null, not false), for at most a minute. */
    public static <T> T await(Supplier<T> value) {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            // This advances the looper clock, so delayed posts and timeouts on the main thread
            // fire.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = value.get();
            // Boolean.FALSE counts as not ready, so a supplier can be a plain condition.
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                // The real-time sleep gives background threads, such as network calls, time to
                // finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper for about this many milliseconds of real and looper time. */
    public static void settle(int millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits on real time while await keeps running the looper, so both clocks move forward.
        await(() -> System.currentTimeMillis() >= end);
    }

    /** The launcher's splash, then the main screen it opens, with the Featured tab and the drawer (three categories) loaded. */
    public static MainActivity main() {
        LocalServer.startOnce();
        // A first answer of a fresh server can outlast the app's request timeout: warm it up.
        try {
            // Any answer will do, and the response is closed at once.
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.ServerName) + "v1/getLanguageList.php").build()).execute().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Stored before the splash starts, so the splash reads it.
        AppUtils.setIntPreference(1, RuntimeEnvironment.getApplication(), "isFirst");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Robolectric records the activity the splash starts instead of launching it, so it is
        // built by hand from that intent.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Ready once the featured table exists and all three categories are loaded.
        await(() -> ((FeaturedFragment) shown(main)).featuredTable != null && main.channelsByCategory.size() == 3);
        return main;
    }

    /** The page on screen (the visible fragment of the main screen's content frame). */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            // If several visible fragments share the frame, the last one listed wins. If none
            // does, the result is null.
            if (!each.isHidden() && each.getId() == R.id.content_frame) {
                shown = each;
            }
        }
        return shown;
    }

    /** Measures and lays out a view as on a phone screen, so lists create their rows. */
    public static void layout(View view) {
        // The 4000-pixel height is exact, so the list creates rows for all its items.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The first descendant with this id inside child i of a list. */
    public static View child(ViewGroup list, int i, int id) {
        // i counts laid-out rows, which after layout() start at adapter position 0.
        return list.getChildAt(i).findViewById(id);
    }
}
