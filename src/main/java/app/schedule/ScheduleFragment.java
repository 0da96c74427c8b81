/*
 * Fetches the movie schedule in the background, flattens its weeks into three parallel row lists,
 * and shows them through a ScheduleAdapter that scrolls to the current week. The movies, headers
 * and headerIndexes lists live for the whole fragment and are handed to each new adapter by
 * reference, so refresh clears and refills those same lists. thisWeek is the loaded marker: while
 * it is empty, creating the view starts a fetch; otherwise the rows already held are shown again.
 * A row tap may show an interstitial first, and then opens the movie detail screen.
 */
package app.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.InterstitialManager;
import callbacks.InterstitialListener;
import config.AdConfig;
import app.movies.ItemClickCallback;
import app.support.ProgressHud;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.movieschedule.Subschedule;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import nativeads.AdViewCache;

public class ScheduleFragment extends Fragment {
    public GridLayoutManager layoutManager;
    /**
     * Row lists in parallel: movies holds one Subschedule per row, headers holds the week title or
     * "-", and headerIndexes holds the row index or -1.
     */
    public final ArrayList<Subschedule> movies = new ArrayList<>();
    public Globals globals;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView inCinemaButton;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Empty until a fetch parses "this_week"; reset to empty when parsing fails, so the next
     * onCreateView fetches again.
     */
    public String thisWeek = "";
    /**
     * Index of the row whose header equals thisWeek; used as the scroll target by all three
     * scrollers and as the adapter's ad position.
     */
    public int weekPosition;

    public ProgressHud loadingDialog;

    public final ArrayList<String> headers = new ArrayList<>();
    public final ArrayList<Integer> headerIndexes = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The options menu is asked for right after creation, before any view is built.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.schedule_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_cinema) {
            CinemaMenuScroller cinemaMenuScroller = new CinemaMenuScroller(requireActivity());
            cinemaMenuScroller.setTargetPosition(this.weekPosition);
            this.layoutManager.startSmoothScroll(cinemaMenuScroller);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_schedule, viewGroup, false);
        // The application object must be a Globals, or this cast throws ClassCastException.
        this.globals = (Globals) requireActivity().getApplicationContext();
        this.loadingDialog = ProgressHud.showLoading(requireActivity());
        ((MainActivity) requireActivity()).actionBar.setTitle("Schedule");
        ((MainActivity) requireActivity()).actionBar.setDisplayHomeAsUpEnabled(false);
        ((MainActivity) requireActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.recyclerView = this.rootView.findViewById(R.id.rv_schedule);
        this.inCinemaButton = this.rootView.findViewById(R.id.btn_incinema);
        this.swipeRefresh = this.rootView.findViewById(R.id.swipeRefreshLayout);
        // A span count of 1 lays the grid out as a single column.
        this.layoutManager = new GridLayoutManager(requireActivity(), 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.inCinemaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InCinemaScroller inCinemaScroller = new InCinemaScroller(ScheduleFragment.this.requireActivity());
                inCinemaScroller.setTargetPosition(ScheduleFragment.this.weekPosition);
                ScheduleFragment.this.layoutManager.startSmoothScroll(inCinemaScroller);
            }
        });
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ScheduleFragment.this.swipeRefresh.setRefreshing(true);
                ScheduleFragment.this.movies.clear();
                ScheduleFragment.this.headers.clear();
                ScheduleFragment.this.headerIndexes.clear();
                // The list on screen shares these lists, so it is told that they are empty now.
                if (ScheduleFragment.this.recyclerView.getAdapter() != null) ScheduleFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                ScheduleFragment.this.loadingDialog = ProgressHud.showLoading(ScheduleFragment.this.requireActivity());
                new ScheduleFetchTask().execute();
                // The refresh spinner is switched off after 2 seconds whether or not the fetch has
                // finished; the loading dialog is what waits for the data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ScheduleFragment.this.swipeRefresh.setRefreshing(false);
                    }
                }, 2000L);
            }
        });
        // A fragment that already parsed a schedule keeps its lists, so it rebuilds the adapter
        // without a network call.
        if (this.thisWeek.equals("")) {
            new ScheduleFetchTask().execute();
        } else {
            setupAdapter();
        }
        return this.rootView;
    }

    public final void setupAdapter() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // Non-first rows hold "-", so normally only week titles match; if several match, the last
        // one wins. Example: weeks A with 3 movies and B with 2, and thisWeek "B", give headers
        // [A,-,-,B,-] and weekPosition 3. With no match, weekPosition keeps its earlier value.
        for (int i = 0; i < this.headers.size(); i++) {
            if (this.thisWeek.equals(this.headers.get(i))) {
                this.weekPosition = i;
            }
        }
        // A new adapter is built on each call, yet it reads the same three lists, and weekPosition
        // doubles as its ad row.
        this.recyclerView.setAdapter(new ScheduleAdapter(requireActivity(), this.movies, this.headers, this.headerIndexes, this.weekPosition, new ItemClickCallback() {

            @Override
            public final void onItemClick(int position) {
                FragmentActivity activity = ScheduleFragment.this.requireActivity();
                // With no ad allowed or no interstitial loaded, the detail opens at once;
                // otherwise it opens from the interstitial's proceed callback.
                if (!AdConfig.getInstance().canShowAd(activity) || InterstitialManager.getInstance().interstitial == null) {
                    ScheduleFragment.openMovieDetail(ScheduleFragment.this, position);
                } else {
                    InterstitialManager.getInstance().show(ScheduleFragment.this.requireActivity(), new InterstitialListener() {

                        @Override
                        public final void proceed(Activity activity, int requestCode) {
                            ScheduleFragment.openMovieDetail(ScheduleFragment.this, position);
                        }
                    }, 4444794);
                }
            }
        }));
        final WeekScroller weekScroller = new WeekScroller(requireActivity());
        // The scroll starts 500 ms after this method returns and reads weekPosition when it runs.
        this.recyclerView.postDelayed(new Runnable() {

            public final void run() {
                weekScroller.setTargetPosition(ScheduleFragment.this.weekPosition);
                ScheduleFragment.this.layoutManager.startSmoothScroll(weekScroller);
            }
        }, 500);
    }

    /**
     * AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so only
     * onPostExecute touches views and the row lists.
     */
    public final class ScheduleFetchTask extends AsyncTask<Void, Void, Void> {
        public String responseJson;

        public ScheduleFetchTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // The request URL is the server name string resource plus a query that carries the
            // language id from Globals.
            requestBuilder.url(ScheduleFragment.this.globals.getString(R.string.ServerName) + "v1/getMoviesSchedule.php?language_id=" + ScheduleFragment.this.globals.getLanguageId() + "&platform=android&v=5.6&appid=YOUR_APP_ID");
            requestBuilder.get();
            Request request = requestBuilder.build();
            try {
                // On IOException, responseJson stays null and onPostExecute skips parsing; the
                // dialog is still dismissed.
                this.responseJson = client.newCall(request).execute().body().string();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Taken down here too, so a failed fetch does not leave it up.
            if (ScheduleFragment.this.loadingDialog != null) ScheduleFragment.this.loadingDialog.dismiss();
            // Clearing the cached view makes the next bind at the ad row inflate a new template
            // and request a new ad.
            if (AdViewCache.instance == null) {
                AdViewCache.instance = new AdViewCache();
            }
            AdViewCache.instance.view = null;
            if (this.responseJson != null) {
                AppUtils.randomUpToThree(7);
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Reset first, so that a thisWeek matching no header scrolls to row 0 rather than
                // to an old position.
                ScheduleFragment.this.weekPosition = 0;
                try {
                    JSONObject answer = new JSONObject(this.responseJson);
                    JSONArray weeks = answer.getJSONArray("data");
                    ScheduleFragment.this.thisWeek = answer.getString("this_week");
                    Log.d("AAA", "this week- " + ScheduleFragment.this.thisWeek);
                    int weekIndex = 0;
                    int rowCount = 0;
                    while (weekIndex < weeks.length()) {
                        JSONObject week = (JSONObject) weeks.get(weekIndex);
                        // each entry holds a single key: the week title
                        String namesText = week.names().toString().substring(2);
                        String weekTitle = namesText.substring(0, namesText.length() - 2);
                        JSONArray weekMovies = week.getJSONArray(weekTitle);
                        // row continues from rowCount, the number of movies in earlier weeks.
                        // Weeks of 3 and 2 movies give headerIndexes [0,-1,-1,3,-1].
                        int row = rowCount;
                        int movieIndex = 0;
                        while (movieIndex < weekMovies.length()) {
                            if (movieIndex == 0) {
                                // row counts movies across weeks, so this stores the row index of
                                // the week's first movie.
                                ScheduleFragment.this.headerIndexes.add(row);
                                ScheduleFragment.this.headers.add(weekTitle);
                            } else {
                                ScheduleFragment.this.headerIndexes.add(-1);
                                ScheduleFragment.this.headers.add("-");
                            }
                            row++;
                            // Each array element is read as its JSON text and mapped by Gson onto
                            // Subschedule.
                            Subschedule subschedule = gson.fromJson(weekMovies.getString(movieIndex), Subschedule.class);
                            ScheduleFragment.this.movies.add(subschedule);
                            movieIndex++;
                        }
                        weekIndex++;
                        rowCount = row;
                    }
                    // Reached only after every week has parsed, so the adapter never sees a
                    // partial schedule.
                    ScheduleFragment.this.setupAdapter();
                    Log.d("AAA", "Check it ... ");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // No half-read schedule is kept; the next view of this page fetches it again.
                    ScheduleFragment.this.movies.clear();
                    ScheduleFragment.this.headers.clear();
                    ScheduleFragment.this.headerIndexes.clear();
                    ScheduleFragment.this.thisWeek = "";
                }
            }
        }
    }

    /**
     * Reads id, title and image URL of the row and passes them as extras "m_id", "m_name" and
     * "m_url". Any exception is only logged, so a position that no longer exists, for example
     * after a refresh cleared the lists, leaves the tap without effect.
     */
    public static void openMovieDetail(ScheduleFragment fragment, int position) {
        try {
            String movieId = fragment.movies.get(position).getMovieId();
            String smallImageUrl = fragment.movies.get(position).getSmallImageUrl();
            String movieTitle = fragment.movies.get(position).getMovieTitle();
            Intent intent = new Intent(fragment.requireActivity(), MovieDetailActivity.class);
            intent.putExtra("m_id", movieId);
            intent.putExtra("m_name", movieTitle);
            intent.putExtra("m_url", smallImageUrl);
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage());
        }
    }
}
