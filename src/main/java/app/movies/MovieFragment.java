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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adcallbacks.InterstitialCallback;
import app.adconfig.AdConfig;
import app.ads.InterstitialManager;
import app.suggestions.SearchSuggestion;
import app.support.ProgressHud;
import app.web.WebImageLoader;

import com.google.android.gms.internal.ads.q2_2;
import com.google.gson.GsonBuilder;

import f.d0_2;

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

import rc.r_2;
import rc.t_2;

import videolist.SuggestionCursorAdapter;

/**
 * Grid of movies loaded page by page from the catalog API. The movies list mixes Datum rows with
 * ad placeholder rows, so position-based lookups must tolerate both types.
 */
public class MovieFragment extends androidx.fragment.app.o_2 implements MovieSuggestionLoader.SuggestionListener, SuggestionCursorAdapter.SuggestionClickListener
{
    //Global variable------------------------------------------------------------//
    public int currentPage = 1;
    /**
     * Cleared while a page is in flight so scrolling cannot start a second request; set true again
     * when a response arrives.
     */
    public boolean hasMore = true;
    public final ArrayList<Object> movies = new ArrayList<>();
    public final String logTag = getClass().getSimpleName();
    public ProgressHud progressDialog;

    /**
     * Number of movies requested per call; shrunk for the last page so the request never asks past
     * movieCount.
     */
    public int pageSize = 35;
    public int movieCount;
    public int adCount =0;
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
    public MovieFragment self;
    public Globals globals;

    public MovieFragment() {}

    /**
     * Opens the detail screen for a search suggestion. Any failure, such as a bad index or a
     * non-SearchSuggestion item, is only logged.
     */
    public static void openMovieDetail(MovieFragment frag, ArrayList list, int position) {
        try {
            String movie_id = ((SearchSuggestion) list.get(position)).id;
            String movie_name = ((SearchSuggestion) list.get(position)).name;

            // Suggestions carry no image, so the detail screen gets an empty URL here.
            String movie_url = "";

            Intent i = new Intent(frag.n(), MovieDetailActivity.class);

            i.putExtra("m_id", movie_id);
            i.putExtra("m_name", movie_name);
            i.putExtra("m_url", movie_url);

            frag.c0(i);
        } catch (Exception e) {
            q2_2.c("MovieError", "Errrorrr  : " + e.getMessage() );
        }
    }

    @Override
    public final void E(Bundle savedInstanceState)
    {
        super.E(savedInstanceState);
        globals = (Globals) n().getApplicationContext();
        b0();
        self = this;
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);

        // Reset shared loader and ad-position state on each view creation, because movies is
        // rebuilt from page one.
        WebImageLoader.getInstance().current = null;
        AppUtils.adPositions.clear();

        // Restores the action bar's flag and state before the title is set for this screen.
        if(((d0_2)((MainActivity)n()).actionBar).q) {
            ((d0_2)((MainActivity)n()).actionBar).q = false;
            ((d0_2)((MainActivity)n()).actionBar).i(false);
        }
        ((MainActivity)n()).actionBar.b("Movies");
        ((MainActivity)n()).actionBar.a(false);
        ((MainActivity)n()).drawerLayout.setDrawerLockMode(1);

        progressDialog = ProgressHud.showLoading(n());
        allPlaylistButton = rootView.findViewById(R.id.btn_allplaylist);
        recyclerView = rootView.findViewById(R.id.rv_movies);
        searchLayout = rootView.findViewById(R.id.search_layout);
        listView = rootView.findViewById(R.id.list);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        LinearLayout ad_container = rootView.findViewById(R.id.adContainer);

        ad_container.setVisibility(View.GONE);
        allPlaylistButton.setOnClickListener(new PlaylistButtonListener(this));

        // Tablets show four columns and phones three.
        if (AppUtils.isTablet(n())) {
            gridLayoutManager = new GridLayoutManager(4);
        } else {
            gridLayoutManager = new GridLayoutManager(3);
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.f_2() {
            // Pull to refresh restarts from page one, dropping loaded movies, ad slots and the ad
            // offset so new placeholders are not shifted by old counts.
            public void a() {
                adCount = 0;
                swipeRefresh.setRefreshing(true);
                progressDialog = ProgressHud.showLoading(n());
                movies.clear();
                currentPage=1;
                WebImageLoader.getInstance().current = null;
                AppUtils.adPositions.clear();
                if (NetworkUtils.showNoInternetDialogIfOffline(n())) {
                    new MoviesLoadTask(currentPage).execute();
                }
                // The spinner is hidden after two seconds whether or not the load has finished.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        },2000);
            }
        });

        movieAdapter = new MovieAdapter(n(), movies, new MoviesPageTask() {
            // When an interstitial is available, the movie opens only after the ad finishes;
            // otherwise it opens at once.
            public void onItemClick(final int pos) {
                if(AdConfig.getInstance().canShowAds(n()) && InterstitialManager.getInstance().interstitial != null) {
                    InterstitialManager.getInstance().show(n(), new InterstitialCallback() {
                        @Override
                        public void onAdFinished(Activity act, int logadshow) {
                            openMovieAt(pos);
                        }
                    }, 777466);
                } else openMovieAt(pos);
            }
        });
        recyclerView.setAdapter(movieAdapter);
        recyclerView.h(new RecyclerView.p_2() {
            public void b(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger loading the next page.
                if (dy > 0) {
                    int firstVisibleItem = gridLayoutManager.w()
                            , visibleItemCount = gridLayoutManager.C()
                            , pastVisibleItem = gridLayoutManager.M0();
                    if (hasMore && firstVisibleItem + pastVisibleItem >= visibleItemCount) {
                        hasMore = false;
                        progressLayout.setVisibility(View.VISIBLE);
                        new MoviesLoadTask(currentPage).execute();
                    }
                }
            }
        });
        if (NetworkUtils.showNoInternetDialogIfOffline(n())) {
            new MoviesLoadTask(currentPage).execute();
        }
        return rootView;
    }

    /**
     * Opens the detail screen for a grid item. An ad placeholder at this position fails the Datum
     * cast, and the exception is only logged.
     */
    public final void openMovieAt(int position) {
        try {
            Datum movie = (Datum) movies.get(position);
            final String movie_id = movie.getMovieId();
            final String movie_url = movie.getSmallImageUrl();
            final String movie_name = movie.getMovieTitle();

            Intent i = new Intent(n(), MovieDetailActivity.class);
            i.putExtra("m_id", movie_id);
            i.putExtra("m_name", movie_name);
            i.putExtra("m_url", movie_url);
            c0(i);
        } catch (Exception e) {
            q2_2.c("MovieError", "Errrorrr  : " + e.getMessage() );
        }
    }

    @Override
    public final void F(Menu menu, MenuInflater menuInflater)
    {
        this.menu = menu;
        menuInflater.inflate(R.menu.moviesearch_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) n().getSystemService(n().SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(n().getComponentName()));
        searchView.setQueryHint("Search Movie");

        searchView.setOnSuggestionListener(new SearchView.l_2() {
            public void a() {
            }
            // Picking a suggestion puts its text into the search field and drops focus so the
            // keyboard closes.
            public void b(int i) {
                MatrixCursor cursor = (MatrixCursor) searchView.getSuggestionsAdapter().getItem(i);
                int columnIndex = cursor.getColumnIndex("suggestion");
                String column = cursor.getString(columnIndex);
                searchView.t(column);
                searchView.clearFocus();
                q2_2.c(logTag, "Search terms : " + encodeQuery(cursor.getString(columnIndex)));

            }
        });

        searchView.setOnQueryTextListener(new SearchView.k_2() {
            // Every text change, including an empty one, starts a new suggestion load with the
            // encoded text.
            public void a(String newText) {
                if(newText.length()>0) {
                    new MovieSuggestionLoader(n(), self, encodeQuery(newText));
                }
                else{
                    new MovieSuggestionLoader(n(), self, encodeQuery(""));
                }
            }
            public boolean b(String query) {
                query = query.toString().trim();
                q2_2.c(logTag, "Search terms : " + encodeQuery(query));
                searchView.clearFocus();
                return true;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchView.post(new Runnable() {
                    public void run() {
                    }
                });
                q2_2.c(logTag, "Search Expanded");
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchView.setOnCloseListener(new SearchView.j_2() {
            public boolean a() {
                q2_2.c(logTag, "Search Closed");
                searchLayout.setVisibility(View.GONE);
                return false;
            }
        });

        // Listeners are set first, so expanding the search view on tablets triggers the search click listener
        if (!s().getBoolean(R.bool.isTablet)) searchView.setIconified(searchView.s0);
        else {
            searchView.setIconified(false);
            searchView.clearFocus();
        }

        Globals.hideKeyboard(n());
    }

    @Override
    public final void setSearchQuery(String query) {
        searchView.t(query);
    }

    /**
     * Trims and URL-encodes the query as UTF-8, for example "hero 2" becomes "hero+2". If encoding
     * fails, the trimmed text is returned as is.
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
     * Fetches one page starting at pageStart. currentPage holds a 1-based start index, not a page
     * number.
     */
    public final class MoviesLoadTask extends AsyncTask<Void, Void, Void> {

        public String responseBody;
        public ArrayList<Datum> loadedMovies;
        public final int pageStart;

        public MoviesLoadTask(int pageStart) {
            this.pageStart = pageStart;
        }

        public Void doInBackground(Void... voids) {
            // Runs the HTTP GET synchronously on the background thread; an IOException leaves
            // responseBody null.
            r_2 client = new r_2(new r_2.a_2(new r_2()));
            t_2.a_2 requestBuilder = new t_2.a_2();
            requestBuilder.c(globals.getString(R.string.ServerName) + "v1/getMovies.php?language_id=" + globals.getLanguageId()
                    + "&platform=android&v=5.6&appid=YOUR_APP_ID"
                    + "&start-index=" + pageStart
                    + "&max-results=" + pageSize);
            requestBuilder.b("GET", null);
            t_2 request = new t_2(requestBuilder);
            try {
                responseBody = new vc.g_2(client, request, false).c().F.j();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no response, hasMore stays false and the progress row stays visible, so
            // scrolling will not retry on its own.
            if (responseBody != null) {
                if (progressDialog != null) progressDialog.dismiss();
                MainModel newData = new GsonBuilder()
                        .setPrettyPrinting()
                        .create().fromJson(responseBody, MainModel.class);
                loadedMovies = newData.getData();
                boolean result = newData.getResult();
                try {
                    // A missing or non-numeric count leaves the previous movieCount in place.
                    movieCount = Integer.parseInt(newData.getMovieCount());
                } catch (Exception e) {}
                ArrayList<Datum> pageItems = loadedMovies;
                progressLayout.setVisibility(View.GONE);
                movies.addAll(pageItems);
                movieAdapter.d();
                // Reopens scroll loading; the end-of-list check below may close it again.
                hasMore = true;
                if(AppUtils.isPurchased(n())){
                    // Reserve an empty placeholder item at a random position for an ad
                    int rand_ad = AppUtils.randomUpToThree(pageSize);
                    // The ad slot is offset by the start index and the number of placeholders
                    // already inserted. For example, start 36, random 2 and one earlier ad give
                    // position 39.
                    int pos = (currentPage+rand_ad+adCount);
                    q2_2.c(logTag,"here ad pos =====> current - "+currentPage+"  random - "+rand_ad+" ad count - "+adCount);
                    movies.add(pos,new mobile.indiatvshowz.cast.Datum("","","","",""));
                    AppUtils.adPositions.add(pos);
                    adCount++;
                }
                // Move to the next start index; the last page only asks for the remaining movies
                currentPage = currentPage + pageSize;
                if(movieCount<=currentPage){
                    hasMore = false;
                }else if((movieCount-(currentPage-1))>=35) pageSize=35;
                else pageSize = movieCount-(currentPage-1);
            }
        }
    }

    /**
     * Opens the playlist screen after the interstitial ends.
     */
    private final static class PlaylistLoginCallback implements InterstitialCallback
    {
        final PlaylistButtonListener owner;

        PlaylistLoginCallback(PlaylistButtonListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAdFinished(Activity act, int logadshow) {
            owner.fragment.c0(new Intent(owner.fragment.n(), PlaylistActivity.class));
        }
    }

    /**
     * Shows an interstitial first when ads are allowed and one is loaded, otherwise opens the
     * playlist screen directly.
     */
    private final static class PlaylistButtonListener implements View.OnClickListener
    {
        private final MovieFragment fragment;

        PlaylistButtonListener(MovieFragment fragment) { this.fragment = fragment; }

        public void onClick(View view) {
            if(AdConfig.getInstance().canShowAds(fragment.n()) && InterstitialManager.getInstance().interstitial != null) {
                InterstitialManager.getInstance().show(fragment.n(), new PlaylistLoginCallback(this), 777814);
            } else fragment.c0(new Intent(fragment.n(), PlaylistActivity.class));
        }
    }
}
