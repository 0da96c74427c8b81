package app.movies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.AppUtils;
import server.LocalServer;

/** Test support: the app's start with the local server, the screens it opens, and waiting. */
public final class MoviesTestSupport {

    /** Runs the main looper and its clock until the value is there (not null, not false). */
    public static <T> T await(Supplier<T> value) {
        return featured.AppStart.await(value);
    }

    /** The launcher's splash, then the main screen it opens. */
    public static MainActivity start() {
        LocalServer.startOnce();
        AppUtils.setIntPreference(1, RuntimeEnvironment.getApplication(), "isFirst");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = open(splash, MainActivity.class);
        // Advances the main looper's clock by 500 ms so that work posted by the main screen runs
        // before it is returned.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    /** The activity that the given one started last, created and shown. */
    public static <A extends Activity> A open(Activity from, Class<A> type) {
        // getNextStartedActivity stays null until the activity is started, so this waits for it.
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        // A different screen fails here rather than building the wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The tab's fragment, once the tab button is pressed. */
    public static <F extends Fragment> F tab(MainActivity main, int tab, Class<F> type) {
        main.findViewById(tab).performClick();
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            // Only a shown fragment of the type counts; hidden ones from other tabs are skipped.
            if (!each.isHidden() && type.isInstance(each)) {
                return type.cast(each);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view with this id in the list's row at this position. */
    public static void tapRow(RecyclerView list, int position, int id) {
        // Laying out at 480 by 800 makes the scrolled-to row bound, so the holder below is not
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /** The movies tab with its first page. */
    public static MovieFragment moviesTab(MainActivity main) {
        MovieFragment movies = tab(main, R.id.tab_movies, MovieFragment.class);
        // The first page arrives later, so callers get the tab with rows already loaded.
        await(() -> movies.movies.size() > 0);
        return movies;
    }
}
