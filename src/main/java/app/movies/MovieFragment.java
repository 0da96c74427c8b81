/*
 * Shows a paged grid of movies fetched from the server, with pull-to-refresh, a search box that
 * feeds suggestions, and a button to the playlist screen. onCreateView builds the grid and starts
 * the first MoviesLoadTask, and scrolling to the end starts the next one. Each task appends its
 * page to movies, may insert one empty Datum as an ad slot, then moves startIndex and pageSize on.
 * The scroll listener, the refresh listener and the task share startIndex, pageSize, hasMore,
 * adCount and refreshes; only the network fetch runs off the main thread. Opening a movie or the
 * playlist may first show an interstitial ad and continue in its callback.
 */
package app.movies;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.InterstitialListener;
import config.AdConfig;
import app.ads.InterstitialManager;
import app.suggestions.SearchSuggestion;
import app.support.ProgressHud;
import nativeads.NativeAdViewLoader;

import android.util.Log;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.Datum;
import mobile.indiatvshowz.moviesfrag.MainModel;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import videolist.SuggestionCursorAdapter;

public class MovieFragment extends androidx.fragment.app.Fragment implements MovieSuggestionLoader.SuggestionListener, SuggestionCursorAdapter.SuggestionClickListener
{
    //Global variable------------------------------------------------------------//
    public int startIndex = 1;
    /**
     * Cleared while a page is loading so scrolling cannot start a second load, and left false once
     * startIndex passes movieCount.
     */
    public boolean hasMore = true;
    /**
     * Holds the Datum rows of every loaded page plus the empty Datum ad placeholders, so list
     * positions run ahead of server indexes by adCount.
     */
    public final ArrayList<Object> movies = new ArrayList<>();
    public final String logTag = getClass().getSimpleName();
    public ProgressHud progressDialog;

    /**
     * How many movies the next request asks for: 35 until the final page, which asks only for what
     * remains.
     */
    public int pageSize = 35;
    /**
     * Total reported by the server; if it never parses it stays 0, which ends paging after the
     * first page.
     */
    public int movieCount;
    /**
     * Placeholders inserted since the last refresh, added to the next placeholder's position so
     * that it lands past the earlier ones.
     */
    public int adCount =0;
    /**
     * Counts pulls to refresh; a page asked for before the latest one is dropped when it lands.
     */
    public int refreshes = 0;
    //Views------------------------------------------------------------//
    public MovieAdapter movieAdapter;
    public Menu menu;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public LinearLayout progressLayout;
    public LinearLayout allPlaylistButton;
    public SwipeRefreshLayout swipeRefresh;

    public LinearLayout searchLayout;
    public View rootView;
    public ListView listView;
    /**
     * Refers to the fragment inside anonymous listeners, where this means the listener itself.
     */
    public MovieFragment self;
    /**
     * Application object that supplies the server base URL and the language id for each request.
     */
    public Globals globals;

    public MovieFragment() {}

    /**
     * Opens the detail screen for a search suggestion; the list must hold SearchSuggestion
     * objects, and a wrong type or a bad position is caught and only logged. Unlike openMovieAt,
     * the image URL extra is sent empty.
     */
    public static void openMovieDetail(MovieFragment frag, ArrayList list, int position) {
        try {
            String movie_id = ((SearchSuggestion) list.get(position)).id;
            String movie_name = ((SearchSuggestion) list.get(position)).name;

            String movie_url = "";

            Intent i = new Intent(frag.requireActivity(), MovieDetailActivity.class);

            i.putExtra("m_id", movie_id);
            i.putExtra("m_name", movie_name);
            i.putExtra("m_url", movie_url);

            frag.startActivity(i);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage() );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to be Globals.
        globals = (Globals) requireActivity().getApplicationContext();
        // Without this the host never calls onCreateOptionsMenu, and the search view is never set
        // up.
        setHasOptionsMenu(true);
        self = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);

        // Clears the shared ad view and ad positions so that ad slots from an earlier visit are
        // not reused for this list.
        NativeAdViewLoader.getInstance().view = null;
        AppUtils.adPositions.clear();

        ((MainActivity)requireActivity()).actionBar.show();
        ((MainActivity)requireActivity()).actionBar.setTitle("Movies");
        ((MainActivity)requireActivity()).actionBar.setDisplayHomeAsUpEnabled(false);
        ((MainActivity)requireActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Dismissed by the first page's onPostExecute, or below when the device is offline.
        progressDialog = ProgressHud.showLoading(requireActivity());
        allPlaylistButton = rootView.findViewById(R.id.btn_allplaylist);
        recyclerView = rootView.findViewById(R.id.rv_movies);
        searchLayout = rootView.findViewById(R.id.search_layout);
        listView = rootView.findViewById(R.id.list);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        LinearLayout ad_container = rootView.findViewById(R.id.adContainer);

        ad_container.setVisibility(View.GONE);
        allPlaylistButton.setOnClickListener(new PlaylistButtonListener(this));

        // Tablets get four columns and phones get three.
        if (AppUtils.isTablet(requireActivity())) {
            gridLayoutManager = new GridLayoutManager(requireActivity(), 4);
        } else {
            gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        // Starts over from index 1: empties the list, resets paging and ad state, and bumps
        // refreshes so that any page still in flight is dropped when it lands.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                adCount = 0;
                swipeRefresh.setRefreshing(true);
                progressDialog = ProgressHud.showLoading(requireActivity());
                movies.clear();
                movieAdapter.notifyDataSetChanged();
                refreshes++;
                startIndex=1;
                pageSize = 35;
                NativeAdViewLoader.getInstance().view = null;
                AppUtils.adPositions.clear();
                if (NetworkUtils.showNoInternetDialogIfOffline(requireActivity())) {
                    new MoviesLoadTask(startIndex).execute();
                } else progressDialog.dismiss();
                // The spinner is turned off after two seconds whether or not the page has arrived;
                // the progress HUD is what follows the load.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        },2000);
            }
        });

        // When ads are allowed and an interstitial is loaded, the movie opens only in its proceed
        // callback; otherwise it opens at once.
        movieAdapter = new MovieAdapter(requireActivity(), movies, new ItemClickCallback() {
            public void onItemClick(final int pos) {
                if(AdConfig.getInstance().canShowAd(requireActivity()) && InterstitialManager.getInstance().interstitial != null) {
                    InterstitialManager.getInstance().show(requireActivity(), new InterstitialListener() {
                        @Override
                        public void proceed(Activity act, int requestCode) {
                            openMovieAt(pos);
                        }
                    }, 777466);
                } else openMovieAt(pos);
            }
        });
        recyclerView.setAdapter(movieAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked; a load starts once the last item is visible,
                // e.g. 12 children shown from position 24 out of 36 items.
                if (dy > 0) {
                    int visibleItemCount = gridLayoutManager.getChildCount()
                            , totalItemCount = gridLayoutManager.getItemCount()
                            , firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    if (hasMore && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // Set before the task starts so that further scroll events cannot queue
                        // the same page twice.
                        hasMore = false;
                        progressLayout.setVisibility(View.VISIBLE);
                        new MoviesLoadTask(startIndex).execute();
                    }
                }
            }
        });
        // The first page loads only when online; otherwise the HUD is dismissed and the grid stays
        // empty until a refresh.
        if (NetworkUtils.showNoInternetDialogIfOffline(requireActivity())) {
            new MoviesLoadTask(startIndex).execute();
        } else progressDialog.dismiss();
        return rootView;
    }

    /**
     * Reads the Datum at a grid position and opens its detail screen with its id, title and small
     * image URL; a position that is out of range or not a Datum is caught and logged.
     */
    public final void openMovieAt(int position) {
        try {
            Datum movie = (Datum) movies.get(position);
            final String movie_id = movie.getMovieId();
            final String movie_url = movie.getSmallImageUrl();
            final String movie_name = movie.getMovieTitle();

            Intent i = new Intent(requireActivity(), MovieDetailActivity.class);
            i.putExtra("m_id", movie_id);
            i.putExtra("m_name", movie_name);
            i.putExtra("m_url", movie_url);
            startActivity(i);
        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage() );
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        this.menu = menu;
        menuInflater.inflate(R.menu.moviesearch_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(requireActivity().SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        searchView.setQueryHint("Search Movie");

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            public boolean onSuggestionSelect(int i) { return false;
            }
            // Puts the tapped suggestion's text from the cursor's suggestion column into the box
            // without submitting it, then drops focus.
            public boolean onSuggestionClick(int i) {
                MatrixCursor cursor = (MatrixCursor) searchView.getSuggestionsAdapter().getItem(i);
                int columnIndex = cursor.getColumnIndex("suggestion");
                String column = cursor.getString(columnIndex);
                searchView.setQuery(column, false);
                searchView.clearFocus();
                Log.d(logTag, "Search terms : " + encodeQuery(cursor.getString(columnIndex)));
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Each text change, an empty one included, starts a MovieSuggestionLoader with the
            // URL-encoded text and this fragment as its listener.
            public boolean onQueryTextChange(String newText) {
                if(newText.length()>0) {
                    new MovieSuggestionLoader(requireActivity(), self, encodeQuery(newText));
                }
                else{
                    new MovieSuggestionLoader(requireActivity(), self, encodeQuery(""));
                }
                return true;
            }
            // Submitting only trims the query, logs it and drops focus.
            public boolean onQueryTextSubmit(String query) {
                query = query.toString().trim();
                Log.d(logTag, "Search terms : " + encodeQuery(query));
                searchView.clearFocus();
                return true;
            }
        });

        // Expanding the search view shows searchLayout, and closing it hides that layout again.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchView.post(new Runnable() {
                    public void run() {
                    }
                });
                Log.d(logTag, "Search Expanded");
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                Log.d(logTag, "Search Closed");
                searchLayout.setVisibility(View.GONE);
                // Returning false lets SearchView still run its own close handling.
                return false;
            }
        });

        // Listeners are set first, so expanding the search view on tablets triggers the search click listener
        if (!getResources().getBoolean(R.bool.isTablet)) searchView.setIconified(searchView.isIconfiedByDefault());
        else {
            searchView.setIconified(false);
            searchView.clearFocus();
        }

        Globals.hideKeyboard(requireActivity());
    }

    @Override
    public final void onSuggestionClick(String query) {
        searchView.setQuery(query, false);
    }

    /**
     * Trims and URL-encodes the text as UTF-8, e.g. " dil se " becomes "dil+se"; if encoding
     * fails, the trimmed text is returned unchanged.
     */
    public final String encodeQuery(String query) {
        query = query.toString().trim();
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Fetches one page starting at pageStart, the 1-based index of its first movie.
     */
    public final class MoviesLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null when the request throws, and onPostExecute then treats the page as failed.
         */
        public String responseBody;
        public ArrayList<Datum> loadedMovies;
        public final int pageStart;
        /**
         * The value of refreshes when the task was built, checked again once the fetch is done.
         */
        public final int refresh = refreshes;

        public MoviesLoadTask(int pageStart) {
            this.pageStart = pageStart;
        }

        /**
         * Runs off the main thread and reads the current pageSize into the URL, so pageSize must
         * already be set for this page when the task runs.
         */
        public Void doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(globals.getString(R.string.ServerName) + "v1/getMovies.php?language_id=" + globals.getLanguageId()
                    + "&platform=android&v=5.6&appid=YOUR_APP_ID"
                    + "&start-index=" + pageStart
                    + "&max-results=" + pageSize);
            requestBuilder.get();
            Request request = requestBuilder.build();
            try {
                responseBody = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread. A result from before the latest refresh is ignored entirely, so
         * it neither changes the list nor sets hasMore.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (refresh != refreshes) return;
            if (progressDialog != null) progressDialog.dismiss();
            // With no response, the progress row goes and hasMore is set again, so the next
            // scroll retries.
            if (responseBody != null) {
                try {
                MainModel newData = new GsonBuilder()
                        .setPrettyPrinting()
                        .create().fromJson(responseBody, MainModel.class);
                loadedMovies = newData.getData();
                boolean result = newData.getResult();
                try {
                    // A missing or non-numeric count keeps the previous movieCount.
                    movieCount = Integer.parseInt(newData.getMovieCount());
                } catch (Exception e) {}
                progressLayout.setVisibility(View.GONE);
                movies.addAll(loadedMovies);
                } catch (RuntimeException e) {
                    // An error page, an empty body or an answer without its rows is a failed page.
                    e.printStackTrace();
                    responseBody = null;
                }
            }
            // Both branches set hasMore back to true; only the paging step below can end it.
            if (responseBody == null) {
                progressLayout.setVisibility(View.GONE);
                hasMore = true;
            } else {
                movieAdapter.notifyDataSetChanged();
                hasMore = true;
                // When isPurchased is true, one empty Datum is inserted per loaded page.
                if(AppUtils.isPurchased(requireActivity())){
                    // Reserve an empty placeholder item at a random position for an ad
                    int rand_ad = AppUtils.randomUpToThree(pageSize);
                    // The slot is the page's first index plus a random offset plus the
                    // placeholders already in the list, e.g. startIndex 36, offset 2 and adCount 1
                    // give position 39.
                    int pos = (startIndex+rand_ad+adCount);
                    // A short or empty page puts the placeholder after its last row.
                    pos = Math.min(pos, movies.size());
                    Log.d(logTag,"here ad pos =====> current - "+startIndex+"  random - "+rand_ad+" ad count - "+adCount);
                    movies.add(pos,new Datum("","","","",""));
                    // Recorded in the shared AppUtils.adPositions list, which onCreateView and
                    // refresh clear.
                    AppUtils.adPositions.add(pos);
                    adCount++;
                }
                // Move to the next start index; the last page only asks for the remaining movies
                startIndex = startIndex + pageSize;
                if(movieCount<startIndex){
                    hasMore = false;
                }else if((movieCount-(startIndex-1))>=35) pageSize=35;
                else pageSize = movieCount-(startIndex-1);
            }
        }
    }

    /**
     * Opens the playlist screen once the interstitial shown by PlaylistButtonListener lets the
     * flow proceed.
     */
    private final static class PlaylistOpenCallback implements InterstitialListener
    {
        final PlaylistButtonListener owner;

        PlaylistOpenCallback(PlaylistButtonListener owner) {
            this.owner = owner;
        }

        @Override
        public void proceed(Activity act, int requestCode) {
            owner.fragment.startActivity(new Intent(owner.fragment.requireActivity(), PlaylistActivity.class));
        }
    }

    /**
     * Opens PlaylistActivity through an interstitial when ads are allowed and one is loaded, and
     * directly otherwise; it holds the fragment as an explicit field.
     */
    private final static class PlaylistButtonListener implements View.OnClickListener
    {
        private final MovieFragment fragment;

        PlaylistButtonListener(MovieFragment fragment) { this.fragment = fragment; }

        public void onClick(View view) {
            if(AdConfig.getInstance().canShowAd(fragment.requireActivity()) && InterstitialManager.getInstance().interstitial != null) {
                InterstitialManager.getInstance().show(fragment.requireActivity(), new PlaylistOpenCallback(this), 777814);
            } else fragment.startActivity(new Intent(fragment.requireActivity(), PlaylistActivity.class));
        }
    }
}
