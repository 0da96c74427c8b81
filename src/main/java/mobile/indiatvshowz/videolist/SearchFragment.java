/*
 * Runs video searches and shows the results in a paged grid. A query from the SearchView, whether
 * submitted or picked from suggestions, goes to search(), which shows a progress HUD and after a
 * delay resets paging in the SearchState singleton and calls loadNextPage. The fetcher reports to
 * onSuccess or onError, which update SearchState and call showResults to fill the adapter.
 * Scrolling near the end makes LoadMoreScrollListener set isLoading and schedule the next page,
 * and text changes request suggestions that arrive in onSuggestionsReady. Tapping an item may show
 * an interstitial before opening the video.
 */
package mobile.indiatvshowz.videolist;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import android.util.Log;

import featured.VideoInfo;

import app.ads.InterstitialManager;
import app.movies.ItemClickCallback;
import app.network.loaders.RelatedVideoFetcher;
import app.network.loaders.SuggestionFetcher;
import app.support.MessageDialog;
import app.support.ProgressHud;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

import nativeads.NativeAdViewCache;

import playback.PlaybackQueue;

import config.AdConfig;

import callbacks.InterstitialListener;

import videolist.SuggestionCursorAdapter;

public class SearchFragment extends Fragment implements RelatedVideoFetcher.RelatedVideoCallback, SuggestionFetcher.SuggestionCallback, SuggestionCursorAdapter.SuggestionClickListener {
    /**
     * Static, so shared by every instance; cleared on view creation and on each new search, and
     * appended to by loadNextPage only when AppUtils.isPurchased is true.
     */
    public static final ArrayList<Integer> requestedIndexes = new ArrayList<>();
    public VideoListAdapter videoAdapter = null;
    /**
     * Set by the scroll listener before it schedules a page load and cleared in onSuccess and
     * onError, so only one load-more runs at a time.
     */
    public boolean isLoading = false;
    public ProgressHud progressDialog;
    public GridView videoGrid;
    public String query = "";
    public View rootView;
    public String logTag;
    public Globals globals;
    public SuggestionCursorAdapter suggestionsAdapter;
    public TextView messageView;
    public SearchView searchView;
    /**
     * First visible position seen at the previous scroll event, used to tell whether the user is
     * scrolling down.
     */
    public int firstVisibleItem;
    /**
     * Set to this in onCreate and passed to SuggestionFetcher as its callback.
     */
    public SearchFragment searchListener;

    /**
     * Finds the tapped item by adapter position; playback starts only when
     * NetworkUtils.showNoInternetDialogIfOffline returns true, and it receives the whole
     * SearchState.videos list, not just the item.
     */
    public static void openVideo(final SearchFragment searchFragment, final int position) {
        final VideoInfo videoInfo = searchFragment.videoAdapter.items.get(position);
        if (NetworkUtils.showNoInternetDialogIfOffline(searchFragment.getActivity())) {
            PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
            PlaybackQueue.getInstance().startPlayback(searchFragment.getActivity(), videoInfo, SearchState.getInstance().videos, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.search_fragment, viewGroup, false);
        Globals.hideKeyboard(getActivity());
        if (NativeAdViewCache.instance == null) NativeAdViewCache.instance = new NativeAdViewCache();
        NativeAdViewCache.instance.view = null;
        requestedIndexes.clear();
        this.messageView = this.rootView.findViewById(R.id.tv_message);
        this.videoGrid = this.rootView.findViewById(R.id.videoGrid);
        // Tablets get 4 columns, other devices 1; the scroll listener uses the same 4 when it
        // sizes the last row.
        this.videoGrid.setNumColumns(getActivity().getResources().getBoolean(R.bool.isTablet) ? 4 : 1);
        this.videoGrid.setOnScrollListener(new LoadMoreScrollListener(this));
        this.searchView = this.rootView.findViewById(R.id.searchView_video);
        // Phones use the SearchView from the layout; tablets build theirs from the options menu in
        // onCreateOptionsMenu.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            this.searchView.setVisibility(View.VISIBLE);
            setupSearchView();
        }
        SearchState.getInstance().hasMore = false;
        // With no earlier results stored in SearchState this shows the message view; with earlier
        // results it shows the grid.
        showResults(new ArrayList<>(), false);
        // setupSearchView has already posted a 500 ms task that copies SearchState.query into the
        // SearchView, and it runs after this line, so the field comes up empty.
        SearchState.getInstance().query = "";
        this.rootView.findViewById(R.id.contentLayout);
        this.rootView.findViewById(R.id.adLayout);
        this.rootView.findViewById(R.id.admoblayout);
        return this.rootView;
    }

    @Override
    public void onError(String errorMessage) {
        this.isLoading = false;
        SearchState.getInstance().hasMore = false;
        showResults(new ArrayList<>(), false);
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (errorMessage != null) {
            final HashMap dialogParams = new HashMap();
            dialogParams.put(MessageDialog.DialogKey.btnPositive, "OK");
            dialogParams.put(MessageDialog.DialogKey.sTitle, "Ooops");
            dialogParams.put(MessageDialog.DialogKey.sMessage, errorMessage);
            dialogParams.put(MessageDialog.DialogKey.isCancelable, "true");
            new MessageDialog(getActivity(), dialogParams, MessageDialog.DIALOG_TYPE_INFO);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.videoAdapter != null) {
            Log.d(this.logTag, "stopThread and clearCache opt performed.");
        }
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRetainInstance(true);
        Log.i(this.logTag, "on resume called");
    }

    /**
     * A nextIndex of 1 marks a new search: stored videos, pending lists and adapter items are all
     * cleared and the grid hidden before the first page is requested.
     */
    public void loadNextPage() {
        final int startIndex = SearchState.getInstance().nextIndex;
        Log.d(this.logTag, "Searchlist new Start Index : " + startIndex);
        if (startIndex == 1) {
            SearchState.getInstance().videos.clear();
            final SearchState instance = SearchState.getInstance();
            instance.pendingVideos.clear();
            instance.pendingIndexes.clear();
            this.videoAdapter.items.clear();
            this.videoGrid.setVisibility(View.GONE);
        }
        // The URL comes from the youtube_search_video_api template filled with the encoded query,
        // plus the start index and page token; this fragment is the RelatedVideoCallback, so
        // onSuccess or onError handles the reply.
        new RelatedVideoFetcher(getActivity(), this, RelatedVideoFetcher.buildUrl(getActivity(), String.format(getResources().getString(R.string.youtube_search_video_api), encodeQuery(this.query)), startIndex, SearchState.getInstance().nextPageToken));
        if (AppUtils.isPurchased(getActivity())) {
            requestedIndexes.add(Integer.valueOf(startIndex + AppUtils.randomUpToThree(7)));
        }
    }

    /**
     * Visibility depends on the total in SearchState, not on list. An empty list with earlier
     * results still shows the grid. showLoadMore controls the load-more footer.
     */
    public void showResults(ArrayList<VideoInfo> list, boolean showLoadMore) {
        if (SearchState.getInstance().videos.size() > 0) {
            this.messageView.setVisibility(View.GONE);
            this.videoGrid.setVisibility(View.VISIBLE);
            if (!list.isEmpty()) {
                // onSuccess adds the same page to SearchState.videos first, so the adapter list
                // and the stored list grow together.
                this.videoAdapter.items.addAll(list);
            }
            VideoListAdapter videoListAdapter = this.videoAdapter;
            videoListAdapter.showLoadMore = showLoadMore;
            videoListAdapter.notifyDataSetChanged();
            // The adapter is set only while the grid has none or the total is at most one page of
            // 31; later pages only notify, because setting a GridView adapter again moves the list
            // back to the top.
            if (this.videoGrid.getAdapter() == null || SearchState.getInstance().videos.size() <= 31) {
                this.videoGrid.setAdapter(this.videoAdapter);
                return;
            }
            return;
        }
        this.messageView.setVisibility(View.VISIBLE);
        this.videoGrid.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String nextPageToken, ArrayList videos) {
        this.isLoading = false;
        // A full page of exactly 31 means more may follow: 31 items sets hasMore, 20 clears it.
        // nextIndex then advances by the page size, for example from 1 to 32.
        SearchState.getInstance().hasMore = videos.size() == 31;
        int startIndex = SearchState.getInstance().nextIndex;
        SearchState.getInstance().nextIndex = videos.size() + startIndex;
        SearchState.getInstance().nextPageToken = nextPageToken;
        // Stores this fragment's query, set in search(), so the SearchView can show it again after
        // setup.
        SearchState.getInstance().query = query;
        SearchState.getInstance().videos.addAll(videos);
        // An empty page goes through onError, which shows the no-results dialog.
        if (videos.size() == 0) {
            onError("No any video found.");
        } else {
            showResults(videos, SearchState.getInstance().hasMore);
        }
        Globals.hideKeyboard(getActivity());
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires the application object to be a Globals.
        this.globals = (Globals) getActivity().getApplicationContext();
        this.logTag = getClass().getName();
        if (getResources().getBoolean(R.bool.isTablet)) {
            // Tablets get their SearchView through the options menu.
            setHasOptionsMenu(true);
        }
        this.videoAdapter = new VideoListAdapter(getActivity(), new ItemClickCallback() {
            @Override
            public final void onItemClick(final int position) {
                // Opens the video at once when AdConfig forbids an ad or no interstitial is
                // loaded; otherwise the video opens from the listener's proceed callback.
                if (!AdConfig.getInstance().canShowAd(SearchFragment.this.getActivity()) || InterstitialManager.getInstance().interstitial == null) {
                    openVideo(SearchFragment.this, position);
                } else
                    InterstitialManager.getInstance().show(SearchFragment.this.getActivity(), new InterstitialListener() {
                        @Override
                        public final void proceed(Activity activity, int adEventCode) {
                            openVideo(SearchFragment.this, position);
                        }
                    }, 44569958);
            }
        });
        this.suggestionsAdapter = new SuggestionCursorAdapter(getActivity(), this);
        this.searchListener = this;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (getResources().getBoolean(R.bool.isTablet)) {
            menuInflater.inflate(R.menu.search_menu, menu);
            // On tablets the SearchView comes from the menu's action item and gets the same setup
            // as on phones.
            this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            setupSearchView();
        }
        Globals.hideKeyboard(getActivity());
    }

    @Override
    public void onSuggestionClick(String terms) {
        // Passing false only fills in the text; no search runs until the user submits.
        this.searchView.setQuery(terms, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setRetainInstance(true);
    }

    /**
     * Trims and URL-encodes as UTF-8, so "  new songs " becomes "new+songs"; Java must support
     * UTF-8, and the catch branch would return the trimmed text unencoded.
     */
    public String encodeQuery(String text) {
        String trimmed = text.toString().trim();
        try {
            return URLEncoder.encode(trimmed, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return trimmed;
        }
    }

    @Override
    public void onSuggestionsReady(MatrixCursor matrixCursor) {
        Log.d(this.logTag, "onGetSuggestions called : " + matrixCursor.getCount());
        if (this.suggestionsAdapter != null) {
            // The suggestions adapter is attached on the first reply if none is set, and then each
            // reply swaps in its new cursor.
            if (this.searchView.getSuggestionsAdapter() == null) {
                this.searchView.setSuggestionsAdapter(this.suggestionsAdapter);
            }
            this.suggestionsAdapter.changeCursor(matrixCursor);
            this.suggestionsAdapter.notifyDataSetChanged();
        }
    }

    public void search(final String terms) {
        // The HUD is stored so that onSuccess or onError can dismiss it.
        this.progressDialog = ProgressHud.showLoading(getActivity());
        this.query = terms;
        // After 1700 ms on this thread's looper the native ad view and requestedIndexes are
        // cleared and paging goes back to index 1 with an empty token, so loadNextPage takes its
        // new-search branch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "Search terms : " + encodeQuery(terms));
                if (NativeAdViewCache.instance == null) NativeAdViewCache.instance = new NativeAdViewCache();
                NativeAdViewCache.instance.view = null;
                requestedIndexes.clear();
                SearchState.getInstance().nextIndex = 1;
                SearchState.getInstance().nextPageToken = "";
                loadNextPage();
            }
        }, 1700);
    }

    /**
     * Binds the SearchView to the activity's searchable config and wires suggestions, submit and
     * typing to search() and SuggestionFetcher.
     */
    public void setupSearchView() {
        this.searchView.setVisibility(View.VISIBLE);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        this.searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public final boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public final boolean onSuggestionClick(int position) {
                MatrixCursor matrixCursor = (MatrixCursor) searchView.getSuggestionsAdapter().getItem(position);
                // Reads the "suggestion" column of the chosen row, fills it in and searches with
                // it.
                int columnIndex = matrixCursor.getColumnIndex("suggestion");
                searchView.setQuery(matrixCursor.getString(columnIndex), false);
                searchView.clearFocus();
                search(matrixCursor.getString(columnIndex));
                return true;
            }
        });
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String text) {
                // Submitted text is trimmed before search(), and encodeQuery trims it again.
                final String trimmed = text.toString().trim();
                search(trimmed);
                searchView.clearFocus();
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String text) {
                // Each non-empty change starts a new SuggestionFetcher with the encoded text;
                // clearing the field requests nothing.
                if (text.length() > 0) {
                    new SuggestionFetcher(getActivity(), searchListener, encodeQuery(text));
                }
                return true;
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restores the last stored query after 500 ms, without submitting it.
                searchView.setQuery(SearchState.getInstance().query, false);
                searchView.clearFocus();
            }
        }, 500);
        // Expanded but not focused, so the keyboard stays closed.
        this.searchView.setIconified(false);
        this.searchView.clearFocus();
        this.searchView.setSuggestionsAdapter(this.suggestionsAdapter);
    }

    public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        private final SearchFragment fragment;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }

        public LoadMoreScrollListener(SearchFragment searchFragment) {
            this.fragment = searchFragment;
        }

        // Requests the next page once the user scrolls down to the last row.
        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int firstVisiblePosition = absListView.getFirstVisiblePosition();
            // Acts only when the first visible position has grown since the previous event, that
            // is, on a downward scroll.
            if (firstVisiblePosition > this.fragment.firstVisibleItem) {
                // On tablets the leftover items in a partly filled last row widen the trigger; 30
                // items over 4 columns gives 2. Phones add 0.
                int lastRowCount = this.fragment.getActivity().getResources().getBoolean(R.bool.isTablet) ? this.fragment.videoAdapter.items.size() % 4 : 0;
                int lastIndex = totalItemCount - 1;
                // With 31 items, lastIndex is 30, so first 25 plus 5 visible reaches 30 and
                // triggers, provided nothing is loading and more pages exist.
                if (firstVisibleItem + visibleItemCount + lastRowCount >= lastIndex && !this.fragment.isLoading && SearchState.getInstance().hasMore) {
                    this.fragment.videoGrid.setSelection(lastIndex);
                    // Setting the flag before the delayed load keeps later scroll events from
                    // queuing duplicate requests. onSuccess or onError clears it.
                    this.fragment.isLoading = true;
                    // Loads the next page after 100 ms.
                    new Handler().postDelayed(new LoadMoreRunnable(this), 100);
                }
            }
            this.fragment.firstVisibleItem = firstVisiblePosition;
        }

        /**
         * Calls loadNextPage on the listener's fragment; onSuccess has already moved nextIndex
         * past the last page, so the following page is requested.
         */
        public final class LoadMoreRunnable implements Runnable {
            private final LoadMoreScrollListener scrollListener;

            public LoadMoreRunnable(LoadMoreScrollListener scrollListener) {
                this.scrollListener = scrollListener;
            }

            @Override
            public void run() {
                Log.d(
                        scrollListener.fragment.logTag,
                        "::::::::::::::::::::::::::::::::::::::Load more called:::::::::::::::::::::::::::::::::::::::::"
                );
                scrollListener.fragment.loadNextPage();
            }
        }
    }
}
