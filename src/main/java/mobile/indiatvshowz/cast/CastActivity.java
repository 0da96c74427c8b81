/*
 * Shows a paged grid of artists fetched from the server, with a search box that loads suggestions,
 * and may show an interstitial before leaving the screen or opening an artist. LoadActorsTask
 * fetches each page and appends it to the items list that the CastAdapter draws. It runs once from
 * onCreate, again whenever a downward scroll reaches the end of the grid, and afresh after a pull
 * to refresh. startIndex, pageSize, canLoadMore and totalArtistCount carry the paging state from
 * one task to the next. The refreshes counter lets a task tell that a refresh started after it was
 * created.
 */
package mobile.indiatvshowz.cast;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.movies.CastAdapter;
import config.AdConfig;
import callbacks.InterstitialListener;
import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;
import nativeads.NativeAdViewLoader;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;
import app.movies.ItemClickCallback;
import app.suggestions.SearchSuggestion;
import app.support.ProgressHud;
import videolist.SuggestionCursorAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CastActivity extends BaseActivity implements ArtistSuggestionLoader.Host, SuggestionCursorAdapter.SuggestionClickListener {

    /**
     * Loading HUD shown at start and on every refresh; onRefresh replaces it rather than reusing
     * it, and the current task dismisses it when it finishes.
     */
    public ProgressHud progressDialog;
    public GridLayoutManager layoutManager;
    /**
     * 1-based server index of the next page to request; it advances by pageSize only after a page
     * parses.
     */
    public int startIndex = 1;
    /**
     * Keeps page loads from overlapping: the scroll listener clears it before starting a task, and
     * onPostExecute sets it again, or leaves it false once the total count has been passed.
     */
    public boolean canLoadMore = true;
    public ListView listView;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public LinearLayout searchLayout;
    /**
     * Backing list shared with the adapter; it holds Datum rows and, when ads are placed, empty
     * Datum placeholders, so its size can exceed the number of artists loaded.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public LinearLayout progressLayout;
    /**
     * Total artist count reported by the server; updated only when the reply's count parses as an
     * integer.
     */
    public int totalArtistCount;
    public CastAdapter adapter;
    public Globals globals;
    public final String logTag = getClass().getSimpleName();
    /**
     * Set at the end of onCreate and handed to ArtistSuggestionLoader as its host.
     */
    public CastActivity activityInstance;
    /**
     * Rows per request: 35 until fewer than 35 remain, then exactly the remainder.
     */
    public int pageSize = 35;
    /**
     * Static list of positions where ad placeholders were inserted; it outlives any one instance,
     * so it is cleared in onCreate and on each refresh.
     */
    public static final ArrayList<Integer> adPositions = new ArrayList<Integer>();
    /**
     * Number of placeholders inserted so far; it is added to each new placement so the rows pushed
     * down by earlier placeholders are counted.
     */
    public int adCount = 0;
    /**
     * Counts pulls to refresh; a page asked for before the latest one is dropped when it lands.
     */
    public int refreshes = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.lockPortraitOnPhone(CastActivity.this);

        setContentView(R.layout.fragment_cast);

        globals = (Globals) this.getApplicationContext();

        getSupportActionBar().setTitle("Celebs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = ProgressHud.showLoading(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_cast);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        listView = (ListView) findViewById(R.id.list);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

        // Three columns on phones and four on tablets.
        layoutManager = new GridLayoutManager(this, 3);
        if (AppUtils.isTablet(CastActivity.this)) {
            layoutManager = new GridLayoutManager(this, 4);
        }
        recyclerView.setLayoutManager(layoutManager);


        // Clears the shared native ad view and any placeholder positions left from an earlier
        // screen before the new adapter is built.
        NativeAdViewLoader.getInstance().view = null;
        CastActivity.adPositions.clear();
        // A tap goes through an interstitial only when the ad config allows ads and one is already
        // loaded; in every other case the artist opens straight away.
        adapter = new CastAdapter(this, items, new ItemClickCallback() {

            @Override
            public void onItemClick(int position) {
                if (AdConfig.getInstance().canShowAd(CastActivity.this)) {

                    if (InterstitialManager.getInstance().interstitial != null) {
                        InterstitialManager.getInstance().show(CastActivity.this, new InterstitialListener() {

                            @Override
                            public void proceed(Activity context, int requestCode) {
                                // Navigation waits for the interstitial's proceed callback.
                                openActorDetail(CastActivity.this, position);
                            }
                        }, 4456658);
                    } else {
                        CastActivity.openActorDetail(CastActivity.this, position);
                    }
                } else {
                    CastActivity.openActorDetail(CastActivity.this, position);
                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Fires once the last adapter position is on screen: with 35 items, the
                        // first visible at 29 and 6 children shown, 29 + 6 = 35 ≥ 35 starts the
                        // next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the task starts, so later scroll events do nothing
                            // until this page finishes.
                            canLoadMore = false;
                            progressLayout.setVisibility(View.VISIBLE);
                            // The task captures startIndex now but reads pageSize only when it
                            // builds its request.
                            new LoadActorsTask(startIndex).execute();
                        }
                    }
                }
            }
        });


        // Lookup the swipe container view
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets all paging and ad state so the reload starts as on first open: index 1,
                // 35 rows, no placeholders.
                adCount = 0;
                swipeRefresh.setRefreshing(true);
                progressDialog = ProgressHud.showLoading(CastActivity.this);
                items.clear();
                adapter.notifyDataSetChanged();
                // Must be incremented before the new task is created, because each task copies
                // this counter when it is constructed; any task still running from before now
                // compares unequal and drops its page.
                refreshes++;
                startIndex = 1;
                pageSize = 35;
                NativeAdViewLoader.getInstance().view = null;
                CastActivity.adPositions.clear();
                if (NetworkUtils.showNoInternetDialogIfOffline(CastActivity.this)) {
                    new LoadActorsTask(startIndex).execute();
                } else progressDialog.dismiss();

                // The spinner clears after two seconds whatever the load's outcome; the HUD and
                // the footer follow the actual request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        swipeRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // The first page loads only when the connectivity check returns true; otherwise the HUD is
        // removed and the grid stays empty until a pull to refresh.
        if (NetworkUtils.showNoInternetDialogIfOffline(CastActivity.this)) {
            new LoadActorsTask(startIndex).execute();
        } else progressDialog.dismiss();
        activityInstance = this;

    }

    /**
     * Opens the artist detail screen for the grid row at position, passing its id, name and small
     * image URL as extras. Any failure, such as a position out of range or an item that is not a
     * Datum, is logged and nothing opens.
     */
    public static void openActorDetail(CastActivity activity, int position) {

        try {
            Datum datum = ((Datum) activity.items.get(position));
            String id = datum.getArtistId();
            String image_url = ("");

            image_url = datum.getSmallImageUrl();

            String name = datum.getArtistName();

            Intent intent = new Intent(activity, ActorDetailActivity.class);
            intent.putExtra("m_id", id);
            intent.putExtra("m_name", name);
            intent.putExtra("m_url", image_url);

            activity.startActivity(intent);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage());
        }
    }

    /**
     * Opens the detail screen for a search suggestion. A suggestion carries no image, so the URL
     * extra is empty, and an out-of-range position is logged and ignored.
     */
    public static void openSuggestedActor(CastActivity activity, ArrayList<SearchSuggestion> suggestionList, int position) {
        try {
            String actorId = ((SearchSuggestion) suggestionList.get(position)).id;
            String actorName = ((SearchSuggestion) suggestionList.get(position)).name;

            Intent intent = new Intent(activity, ActorDetailActivity.class);
            intent.putExtra("m_id", actorId);
            intent.putExtra("m_name", actorName);
            intent.putExtra("m_url", "");
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moviesearch_menu, menu);
        // Get the search menu item.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Get SearchView object.
        SearchManager searchManager = (SearchManager) CastActivity.this.getSystemService(Context.SEARCH_SERVICE);
        // Get SearchView.
        searchView = (SearchView) searchItem.getActionView();
        // Set config searchView.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search Movie");

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

            @Override
            public boolean onSuggestionClick(int position) {
                // The suggestion adapter's item is read as a MatrixCursor row, and its
                // "suggestion" column supplies the text.
                MatrixCursor selectedView = (MatrixCursor) searchView.getSuggestionsAdapter().getItem(position);
                int index = selectedView.getColumnIndex("suggestion");
                // false fills the box without submitting, so onQueryTextSubmit does not run here.
                searchView.setQuery(selectedView.getString(index), false);
                searchView.clearFocus();

                String msg = "Search terms : " + encodeQuery(selectedView.getString(index));
                Log.d(logTag, msg);
                // Returning true marks the click as handled, so SearchView skips its own default
                // handling of the suggestion.
                return true;
            }

            @Override
            public boolean onSuggestionSelect(int position) {
                // Do nothing
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // On submit the terms are only trimmed, encoded and logged, and clearing focus
                // hides the keyboard; no request is made here.
                String newQuery = query.toString().trim();
                String msg = "Search terms : " + encodeQuery(newQuery);
                Log.d(logTag, msg);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Each keystroke builds a new ArtistSuggestionLoader with this activity as host;
                // an empty box still builds one, with the empty string as its term.
                if (query.length() > 0) {
                    new ArtistSuggestionLoader(CastActivity.this, activityInstance, encodeQuery(query));
                } else {
                    new ArtistSuggestionLoader(CastActivity.this, activityInstance, encodeQuery(""));
                }
                return true;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                Log.d(logTag, "Search Expanded");
                // Shows the layout that holds the suggestion list while search is expanded;
                // onClose hides it again.
                searchLayout.setVisibility(View.VISIBLE);

            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.d(logTag, "Search Closed");
                searchLayout.setVisibility(View.GONE);
                // Returning false leaves SearchView to collapse itself after the layout is hidden.
                return false;
            }
        });

        // Tablets start with the box expanded but unfocused, so the keyboard stays hidden; phones
        // keep the view's default iconified state.
        if (getResources().getBoolean(R.bool.isTablet)) {
            searchView.setIconified(false);
            searchView.clearFocus();
        } else {
            searchView.setIconified(searchView.isIconfiedByDefault());
        }

        globals.hideKeyboard(this);

        return true;
    }

    @Override
    public void onSuggestionClick(String terms) {
        searchView.setQuery(terms, false);
    }

    /**
     * Trims the query, then URL-encodes it as UTF-8, so "big star " becomes "big+star" and "&"
     * becomes "%26". Java always supports UTF-8, so the fallback that returns the trimmed raw text
     * is not expected to run.
     */
    public String encodeQuery(String query) {
        query = query.toString().trim();
        try {
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return query;
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows an interstitial only when ads are allowed and one is loaded, and then
        // finishes in its proceed callback; otherwise the screen finishes at once.
        if (AdConfig.getInstance().canShowAd(CastActivity.this)) {

            if (InterstitialManager.getInstance().interstitial != null) {
                InterstitialManager.getInstance().show(CastActivity.this, new InterstitialListener() {

                    @Override
                    public void proceed(Activity context, int requestCode) {
                        finish();
                    }
                }, 4456958);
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
                // The toolbar's up arrow reuses the back logic, ads included.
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
        // Reloads the banner on every resume, not only on creation.
        BannerAdLoader.load(this, adMobBanner);
    }


    /**
     * Fetches one page of artists off the main thread and merges it into the grid on the main
     * thread. As AsyncTask requires, each instance runs once.
     */
    public final class LoadActorsTask extends AsyncTask<Void, Void, Void> {

        public final int pageStart;
        public ArrayList<Datum> actors;
        public String responseBody;
        /**
         * Copy of the refresh counter taken at construction; onPostExecute compares it with the
         * current value to tell whether a refresh happened in between.
         */
        public final int refresh = refreshes;

        public LoadActorsTask(int pageStart) {
            this.pageStart = pageStart;
        }

        @Override
        public Void doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();

            Request.Builder url = new Request.Builder();
            // The page window comes from the task's own start and the activity's current pageSize,
            // for example start-index=36 and max-results=35 for the second full page.
            url.url(globals.getString(R.string.ServerName) + "v1/getArtists.php?language_id=" + globals.getLanguageId() + "&platform=android&v=5.6&appid=YOUR_APP_ID&start-index=" + pageStart + "&max-results=" + pageSize);
            url.method("GET", null);
            Request request = url.build();
            try {
                // On an IOException the body stays null, and onPostExecute then does nothing,
                // apart from hiding the footer and letting the next scroll try again.
                responseBody = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A page requested before the latest refresh is dropped whole, without touching the
            // HUD, the footer or the paging state, which now belong to the newer task.
            if (refresh != refreshes) {
                return;
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (responseBody != null) {
                try {


                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Actors data = gson.fromJson(responseBody, Actors.class);
                // The cast assumes the model's data list is an ArrayList; a null list makes addAll
                // below throw, and the page is then handled as failed.
                actors = (ArrayList<Datum>) data.getData();

                // the result flag is read but not otherwise used
                data.getResult().booleanValue();

                try {
                    // A count that does not parse keeps the previous total, which still drives the
                    // stop check below.
                    totalArtistCount = Integer.parseInt(data.getArtistCount());
                } catch (Exception e) {
                    // keep the previous count when the value is not a number
                }

                progressLayout.setVisibility(View.GONE);
                items.addAll(actors);
                } catch (RuntimeException e) {
                    // An error page, an empty body or an answer without its rows is a failed page.
                    e.printStackTrace();
                    // Clearing the body sends a parse failure down the same branch as a network
                    // failure.
                    responseBody = null;
                }
            }
            // On failure the footer is hidden and scrolling is re-enabled, and startIndex is
            // unchanged, so the next scroll retries the same page.
            if (responseBody == null) {
                progressLayout.setVisibility(View.GONE);
                canLoadMore = true;
            } else {
                adapter.notifyDataSetChanged();
                canLoadMore = true;


                // When AppUtils.isPurchased returns true, one empty Datum is inserted per page as
                // an ad placeholder, and its index is recorded in adPositions.
                if (AppUtils.isPurchased(CastActivity.this)) {
                    int i = AppUtils.randomUpToThree(pageSize);
                    // The position is the page's start index plus the random offset plus the
                    // earlier placeholders. With i = 2, page one gives 1 + 2 + 0 = 3, and page two
                    // gives 36 + 2 + 1 = 39, past page one's 35 rows and its placeholder.
                    int positionToAdd = startIndex + i + adCount;
                    // A short or empty page puts the placeholder after its last row.
                    positionToAdd = Math.min(positionToAdd, items.size());

                    Log.d("AAA", "here ad pos =====> current - " + startIndex + "  random - " + i + " ad count - " + adCount);

                    items.add(positionToAdd, new Datum("", "", "", "", ""));
                    CastActivity.adPositions.add(positionToAdd);
                    adCount++;
                }

                // Traced with totalArtistCount 80: after page one startIndex is 36 and 80 - 35 =
                // 45 rows remain, so pageSize stays 35. After page two startIndex is 71 and 10
                // remain, so pageSize becomes 10. After page three startIndex is 81, 80 < 81, and
                // loading stops.
                startIndex = startIndex + pageSize;

                // Stops paging once the next start passes the total; canLoadMore stays false until
                // the page started by a refresh arrives.
                if (totalArtistCount < startIndex) {
                    canLoadMore = false;
                } else if (totalArtistCount - (startIndex - 1) >= 35) {
                    pageSize = 35;
                } else {
                    pageSize = totalArtistCount - (startIndex - 1);
                }
            }
        }
    }
}
