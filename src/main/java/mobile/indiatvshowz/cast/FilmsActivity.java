/*
 * Shows a paged grid of movies for one artist, whose id arrives in the "actor_id" intent extra,
 * and opens a movie's detail screen on tap, sometimes after an interstitial. LoadMoviesTask
 * fetches each page and appends the rows to the items list that the MovieAdapter draws. It runs
 * once from onCreate and again whenever a downward scroll reaches the end of the grid. startIndex,
 * pageSize, canLoadMore and totalMovieCount carry the paging state from one task to the next, and
 * pull to refresh is switched off.
 */
package mobile.indiatvshowz.cast;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import app.movies.MovieAdapter;
import config.AdConfig;
import callbacks.InterstitialListener;
import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;
import nativeads.NativeAdViewLoader;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.MainModel;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;
import app.movies.ItemClickCallback;
import app.support.ProgressHud;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FilmsActivity extends BaseActivity {

    public GridLayoutManager layoutManager;
    public int startIndex = 1;
    public boolean canLoadMore = true;
    public ProgressHud progressDialog;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    /**
     * Movie rows plus any empty placeholder rows inserted for ads; shared with the adapter.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Total that the server reports for this artist; left unchanged when the reply's count does
     * not parse.
     */
    public int totalMovieCount;
    public SwipeRefreshLayout swipeRefresh;
    public MovieAdapter adapter;
    public String actorId;
    public Globals globals;
    /**
     * 35 rows per request until fewer remain, then exactly the remainder.
     */
    public int pageSize = 35;
    public int adCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.lockPortraitOnPhone(FilmsActivity.this);
        setContentView(R.layout.fragment_movie);
        // The layout's playlist button is hidden on this screen.
        findViewById(R.id.btn_allplaylist).setVisibility(View.GONE);
        globals = (Globals) this.getApplicationContext();

        getSupportActionBar().setTitle("Movies");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the extra is missing this is null, and string concatenation then writes the text
        // "null" into the request's artist_id.
        actorId = getIntent().getStringExtra("actor_id");

        progressDialog = ProgressHud.showLoading(this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_movies);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

        swipeRefresh.setRefreshing(false);
        // Disabling the layout turns off pull to refresh, so the list is only ever extended and
        // never reloaded.
        swipeRefresh.setEnabled(false);

        layoutManager = new GridLayoutManager(this, 3);
        if (AppUtils.isTablet(FilmsActivity.this)) {
            layoutManager = new GridLayoutManager(this, 4);
        }
        recyclerView.setLayoutManager(layoutManager);


        NativeAdViewLoader.getInstance().view = null;
        // Placeholder positions for this screen are kept in AppUtils rather than in this class,
        // and they are cleared before the adapter is built.
        AppUtils.adPositions.clear();
        // A tap shows an interstitial only when ads are allowed and one is loaded, and navigation
        // then waits for its proceed callback; otherwise the movie opens at once.
        adapter = new MovieAdapter(FilmsActivity.this, items, new ItemClickCallback() {

            @Override
            public void onItemClick(int position) {
                if (AdConfig.getInstance().canShowAd(FilmsActivity.this)) {

                    if (InterstitialManager.getInstance().interstitial != null) {
                        InterstitialManager.getInstance().show(FilmsActivity.this, new InterstitialListener() {

                            @Override
                            public void proceed(Activity context, int requestCode) {
                                openMovieDetail(FilmsActivity.this, position);
                            }
                        }, 443653);
                    } else {
                        FilmsActivity.openMovieDetail(FilmsActivity.this, position);
                    }
                } else {
                    FilmsActivity.openMovieDetail(FilmsActivity.this, position);
                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Same trigger as the artist grid: a load starts once the first visible
                        // position plus the child count reaches the item count.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Blocks further loads until this page's onPostExecute re-enables
                            // them.
                            canLoadMore = false;
                            progressLayout.setVisibility(View.VISIBLE);
                            new LoadMoviesTask(startIndex).execute();
                        }
                    }
                }
            }
        });

        // The first page loads only when the connectivity check returns true; otherwise the HUD is
        // dismissed and the grid stays empty, since this screen has no refresh.
        if (NetworkUtils.showNoInternetDialogIfOffline(FilmsActivity.this)) {
            new FilmsActivity.LoadMoviesTask(startIndex).execute();
        } else progressDialog.dismiss();


    }


    /**
     * Reads the row at position as a movies Datum and opens its detail screen with the id, title
     * and small image URL. An out-of-range position or a wrong type is logged and nothing opens.
     */
    public static void openMovieDetail(FilmsActivity activity, int position) {

        try {
            mobile.indiatvshowz.moviesfrag.Datum datum = ((mobile.indiatvshowz.moviesfrag.Datum) activity.items.get(position));
            String id = datum.getMovieId();
            String image_url = ("");

            image_url = datum.getSmallImageUrl();

            String name = datum.getMovieTitle();

            Intent intent = new Intent(activity, MovieDetailActivity.class);
            intent.putExtra("m_id", id);
            intent.putExtra("m_name", name);
            intent.putExtra("m_url", image_url);

            activity.startActivity(intent);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Same back handling as the artist screen: it finishes through the interstitial's proceed
        // callback when one is shown, and otherwise at once.
        if (AdConfig.getInstance().canShowAd(FilmsActivity.this)) {

            if (InterstitialManager.getInstance().interstitial != null) {
                InterstitialManager.getInstance().show(FilmsActivity.this, new InterstitialListener() {

                    @Override
                    public void proceed(Activity context, int requestCode) {
                        finish();
                    }
                }, 4456158);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout adMobBanner = (LinearLayout) findViewById(R.id.adContainer);
        BannerAdLoader.load(this, adMobBanner);
    }

    /**
     * Each instance fetches one page of this artist's movies. Unlike the artist task it has no
     * refresh check, since this screen cannot refresh.
     */
    public final class LoadMoviesTask extends AsyncTask<Void, Void, Void> {

        public final int pageStart;
        public ArrayList<mobile.indiatvshowz.moviesfrag.Datum> movies;
        public String responseBody;


        public LoadMoviesTask(int pageStart) {
            this.pageStart = pageStart;
        }

        @Override
        public Void doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();

            Request.Builder url = new Request.Builder();
            // The query is built from the artist id, the language, the page start and the current
            // pageSize.
            url.url(globals.getString(R.string.ServerName) + "v1/getMovies.php?artist_id=" + actorId + "&language_id=" + globals.getLanguageId() + "&platform=android&v=5.6&appid=YOUR_APP_ID&start-index=" + pageStart + "&max-results=" + pageSize);
            url.method("GET", null);
            Request request = url.build();
            try {
                // When the request fails the body stays null, so onPostExecute skips everything
                // but hiding the footer and letting the next scroll try again.
                responseBody = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // With no refresh counter, every finished task dismisses the HUD and merges its page.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (responseBody != null) {
                try {


                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                MainModel data = gson.fromJson(responseBody, MainModel.class);
                movies = data.getData();

                // the result flag is read but not otherwise used
                data.getResult().booleanValue();

                try {
                    totalMovieCount = Integer.parseInt(data.getMovieCount());
                } catch (Exception e) {
                    // keep the previous count when the value is not a number
                }


                progressLayout.setVisibility(View.GONE);
                items.addAll(movies);
                } catch (RuntimeException e) {
                    // An error page, an empty body or an answer without its rows is a failed page.
                    e.printStackTrace();
                    // A parse failure takes the same failed-page path as a network error.
                    responseBody = null;
                }
            }
            // A failure leaves startIndex where it was, so the next downward scroll asks for the
            // same page.
            if (responseBody == null) {
                progressLayout.setVisibility(View.GONE);
                canLoadMore = true;
            } else {
                adapter.notifyDataSetChanged();
                canLoadMore = true;


                // When AppUtils.isPurchased returns true, one empty movie Datum is inserted per
                // page at the start index plus the random offset plus the earlier placeholders,
                // clamped to the end of the list; for example 1 + 2 + 0 = 3 on the first page.
                if (AppUtils.isPurchased(FilmsActivity.this)) {
                    int i = AppUtils.randomUpToThree(pageSize);
                    int positionToAdd = startIndex + i + adCount;
                    // A short or empty page puts the placeholder after its last row.
                    positionToAdd = Math.min(positionToAdd, items.size());

                    Log.d("AAA", "here ad pos =====> current - " + startIndex + "  random - " + i + " ad count - " + adCount);

                    items.add(positionToAdd, new mobile.indiatvshowz.moviesfrag.Datum("", "", "", "", ""));
                    AppUtils.adPositions.add(positionToAdd);
                    adCount++;
                }


                // Traced with totalMovieCount 40: startIndex becomes 36 and 40 - 35 = 5 rows
                // remain, so pageSize is 5; after that page startIndex is 41, 40 < 41, and loading
                // stops.
                startIndex = startIndex + pageSize;
                Log.d("BBB", "cp1   " + startIndex);
                // Once canLoadMore is false here, nothing in this screen sets it back.
                if (totalMovieCount < startIndex) {
                    canLoadMore = false;
                } else if (totalMovieCount - (startIndex - 1) >= 35) {
                    pageSize = 35;
                    Log.d("BBB", "maxData 1  " + pageSize);
                } else {
                    pageSize = totalMovieCount - (startIndex - 1);
                    Log.d("BBB", "maxData 2  " + pageSize);
                }
            }
        }
    }
}
