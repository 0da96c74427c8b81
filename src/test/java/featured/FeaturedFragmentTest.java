/*
 * Runs the Featured tab end to end under Robolectric against the local server, starting through
 * AppStart.main. The tests check the row titles drawn into the TableLayout and the App-Ready
 * broadcast. They check taps that fill PlaybackQueue and start VideoPlayerActivity or
 * MovieDetailActivity, the add sheet and pull to refresh. They check how FeatureDetailLoader and
 * onCategories drop empty, failed or unsorted rows, and how a server error and the language
 * setting affect the categories and the movie strip. The singletons FeaturedRegistry and
 * PlaybackQueue carry state between the fragment and the test.
 */
package featured;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.network.loaders.FeatureDetailLoader;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import playback.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class FeaturedFragmentTest {

    /**
     * Reads each row's header text from the rendered table in child order, which is the order the
     * fragment built the rows.
     */
    static List<String> rowTitles(FeaturedFragment featured) {
        TableLayout table = featured.rootView.findViewById(R.id.amazingListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            titles.add(((TextView) table.getChildAt(i).findViewById(R.id.header)).getText().toString());
        }
        return titles;
    }

    /**
     * Lays out the row's RecyclerView first, because view holders exist only after layout.
     * position is an adapter index within that one row.
     */
    static View cell(FeaturedFragment featured, int row, int position, int id) {
        RecyclerView list = featured.featuredTable.holders.get(row).recyclerView;
        AppStart.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theFeaturedTabShowsItsRowsAndPlaysThem() throws Exception {
        List<String> ready = new ArrayList<>();
        // Registered before the app starts, so the App-Ready broadcast sent while loading is
        // caught.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ready.add(intent.getAction());
            }
        }, new IntentFilter("App-Ready"));
        MainActivity main = AppStart.main();
        FeaturedFragment featured = (FeaturedFragment) AppStart.shown(main);
        assertEquals(List.of("Latest Episodes", "Family Ties", "Top News", "Beat Box Hits", "New Trailers"), rowTitles(featured));
        assertEquals(List.of("App-Ready"), ready);
        // The YouTube-format row: playlist ids, then their details.
        FeaturedItem beatBox = FeaturedRegistry.getInstance().featuredItems.get(3);
        assertEquals(15, beatBox.items.size());
        assertEquals("Beat Box Session 1", ((TextView) cell(featured, 3, 0, R.id.txt_title)).getText().toString());
        assertEquals("4:10", ((TextView) cell(featured, 3, 0, R.id.txt_duration)).getText().toString());

        // A tap plays that video with its row as the queue.
        cell(featured, 1, 2, R.id.feature_item).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PlaybackQueue queue = PlaybackQueue.getInstance();
        assertEquals(FeaturedRegistry.getInstance().featuredItems.get(1).items, queue.queue);
        assertEquals(2, queue.index);
        assertSame(queue.queue.get(2), queue.current);
        // "Play all" plays a row from its start.
        featured.featuredTable.holders.get(2).playAll.performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Row 2 is Top News; its first item is the evening bulletin, and index goes back to 0.
        assertEquals("Metro News 24 - Evening Bulletin 15", queue.current.data.get("video_title"));
        assertEquals(0, queue.index);

        // The add button opens the sheet; "movie detail" only for a movie's video.
        cell(featured, 4, 0, R.id.btn_Addto).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 4, New Trailers, holds movie videos, so its sheet shows the movie-detail button; row
        // 0, Latest Episodes, hides it.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_movie_detail).getVisibility());
        sheet.cancel();
        cell(featured, 0, 0, R.id.btn_Addto).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_movie_detail).getVisibility());
        ShadowDialog.getLatestDialog().cancel();

        // The movie strip; a movie opens its detail screen.
        RecyclerView movies = featured.rootView.findViewById(R.id.rv_movie);
        // The strip loads through its own request, so the test waits until all 15 movies are bound
        // before laying it out.
        await(() -> movies.getAdapter() != null && movies.getAdapter().getItemCount() == 15);
        AppStart.layout(movies);
        movies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.movielay).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("m_id"));
        assertEquals("Broken Garden", detail.getStringExtra("m_name"));

        // Pull to refresh loads the rows again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout refresh = featured.rootView.findViewById(R.id.swipeRefreshLayout);
        FeaturedTable before = featured.featuredTable;
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A refresh installs a new FeaturedTable object, so reference inequality marks the end of
        // the reload.
        await(() -> featured.featuredTable != before);
        assertEquals(5, rowTitles(featured).size());
    }

    @Test
    public void emptyRowsAreDroppedAndNoRowsAtAllAreSaid() {
        MainActivity main = AppStart.main();
        FeaturedFragment featured = (FeaturedFragment) AppStart.shown(main);
        String base = main.getString(R.string.ServerName);
        ArrayList<FeaturedItem> rows = new ArrayList<>();
        // The three rows are a season with no clips, a channel with news and a YouTube search with
        // no hits; only Top News should survive.
        rows.add(new FeaturedItem("1", "No clips yet", 1, base + "v1/getVideos.php?season_id=1&type=clip", 0, new ArrayList<>()));
        rows.add(new FeaturedItem("2", "Top News", 2, base + "v1/getVideos.php?channel_id=3&start-index=1&max-results=15", 0, new ArrayList<>()));
        rows.add(new FeaturedItem("3", "Nothing found", 3, base + "youtube/v3/search?part=snippet&q=zzz&maxResults=15&key=K", 1, new ArrayList<>()));
        // Replaces the registry's rows directly, so the loader works on these rows instead of the
        // server's categories.
        FeaturedRegistry.getInstance().featuredItems = rows;
        FeaturedTable before = featured.featuredTable;
        // Constructing the loader is enough to start it; the test makes no further call on it.
        new FeatureDetailLoader(main, featured, 0, 1, null);
        await(() -> featured.featuredTable != before);
        assertEquals(List.of("Top News"), rowTitles(featured));

        // The dialog expected below shows that the first run pruned this same list to Top News
        // alone. Removing index 0 therefore leaves only the new empty row.
        rows.remove(0);
        rows.add(new FeaturedItem("4", "Still nothing", 4, base + "v1/getVideos.php?season_id=3&type=clip", 0, new ArrayList<>()));
        new FeatureDetailLoader(main, featured, 0, 1, null);
        // With no rows left, the fragment shows an alert instead of a table.
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Sorry, no any featured found.", shadowOf(dialog).getMessage().toString());
    }

    /**
     * Builds one category entry in the server's JSON shape. An empty sortOrder stands for an entry
     * without one, and youtube is "1" or "0".
     */
    static JSONObject row(String id, String name, String sortOrder, String playlistUrl, String youtube) throws Exception {
        return new JSONObject().put("featured_id", id).put("featured_name", name).put("sort_order", sortOrder)
                .put("playlist_url", playlistUrl).put("language_id", "1").put("is_youtube", youtube);
    }

    @Test
    public void anEntryWithoutASortOrderAndListsTheServerLacksAreLeftOut() throws Exception {
        MainActivity main = AppStart.main();
        FeaturedFragment featured = (FeaturedFragment) AppStart.shown(main);
        String base = main.getString(R.string.ServerName);
        String gone = base + "youtube/v3/playlistItems?part=contentDetails&playlistId=PLgone&maxResults=15&key=K";
        String news = base + "v1/getVideos.php?channel_id=3&start-index=1&max-results=15";
        // Rows 1 and 4 point at a playlist the server lacks and row 3 has no sort order, so only
        // row 2 should remain.
        JSONArray rows = new JSONArray().put(row("1", "Gone list", "1", gone, "1")).put(row("2", "Top News", "2", news, "0"))
                .put(row("3", "Unsorted", "", news, "0")).put(row("4", "Gone too", "4", gone, "1"));
        List<String> ready = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ready.add(intent.getAction());
            }
        }, new IntentFilter("App-Ready"));
        FeaturedTable before = featured.featuredTable;
        try {
            // Hands the rows straight to the fragment as if the categories request had answered;
            // the first and third arguments are left empty.
            featured.onCategories(new JSONArray(), rows, new JSONObject());
            // The rows show once, when the chain has ended, without the lists that failed.
            await(() -> featured.featuredTable != before);
            // Settling for another second shows that no second table or App-Ready broadcast
            // follows the first.
            AppStart.settle(1000);
            assertEquals(List.of("App-Ready"), ready);
            assertEquals(List.of("Top News"), rowTitles(featured));
            assertEquals(1, FeaturedRegistry.getInstance().featuredItems.size());
        } finally {
            // Resets the shared registry so the pruned list does not reach other tests.
            FeaturedRegistry.getInstance().featuredItems = new ArrayList<>();
        }
    }

    @Test
    public void aServerErrorShowsItsMessageAndTheStripFollowsTheLanguage() {
        MainActivity main = AppStart.main();
        FeaturedFragment featured = (FeaturedFragment) AppStart.shown(main);
        // The local server rejects language 9, so loadCategories ends with the server's error
        // message in an alert.
        featured.globals.setLanguageId("9");
        featured.loadCategories();
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Unknown language 9", shadowOf(dialog).getMessage().toString());
        // The movie strip keeps its movies when the server refuses the language.
        RecyclerView movies = featured.rootView.findViewById(R.id.rv_movie);
        await(() -> movies.getAdapter() != null && movies.getAdapter().getItemCount() == 15);
        // Inner task of this fragment. Run while language 9 is still set, it finishes without
        // replacing the 15 movies already shown.
        FeaturedFragment.MovieLoadTask refused = featured.new MovieLoadTask();
        refused.execute();
        await(() -> refused.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(15, movies.getAdapter().getItemCount());

        // Language 2 has ten movies on the local server. The strip shrinks to 10, and the shared
        // AppUtils.movies list starts with that language's first title.
        featured.globals.setLanguageId("2");
        featured.new MovieLoadTask().execute();
        await(() -> movies.getAdapter().getItemCount() == 10);
        assertEquals("Hollow Voyage", ((mobile.indiatvshowz.moviesfrag.Datum) mobile.indiatvshowz.utility.AppUtils.movies.get(0)).getMovieTitle());
    }
}
