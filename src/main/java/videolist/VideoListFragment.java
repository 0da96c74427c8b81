/*
 * Shows a one-column grid of videos, loaded page by page through RelatedVideoFetcher, from the
 * list URL, from a show's clip link or from a YouTube search. loadVideoList picks the source from
 * listMode, contentType and the checked radio button, using listState.nextIndex and nextPageToken
 * as the paging cursor; a start index of 1 makes resetSavedData wipe the stored and shown videos
 * first. The fetch callbacks onSuccess and onError advance that cursor, set hasMore and pass items
 * to setVideoGridAdapter, which appends them to adapter.videos. Scrolling, swipe refresh, search,
 * reset and the radio switch all reset or advance the cursor before reloading, and loadingMore
 * stops scrolling from starting a second page request while one is pending.
 */
package videolist;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.appcompat.app.ActionBar;

import featured.VideoInfo;

import app.movies.ItemClickCallback;
import app.network.loaders.RelatedVideoFetcher;
import app.network.loaders.SuggestionFetcher;
import app.support.MessageDialog;
import app.support.ProgressHud;
import app.ads.InterstitialManager;

import playback.PlaybackQueue;

import mobile.indiatvshowz.videolist.SearchState;

import config.AdConfig;

import callbacks.InterstitialListener;

import nativeads.VideoGridAdViewCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

/**
 * Grid of videos for one list URL that can switch into search mode, paging through
 * RelatedVideoFetcher results and appending each page to listState.videos and the adapter.
 */
public class VideoListFragment extends Fragment implements RelatedVideoFetcher.RelatedVideoCallback,RadioGroup.OnCheckedChangeListener, SuggestionCursorAdapter.SuggestionClickListener, AdapterView.OnItemClickListener,
        SuggestionFetcher.SuggestionCallback {
    /**
     * Set to the class name in onCreate and used as the log tag.
     */
    public String tag;
    public View rootView;
    public Globals globals;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance shares it; newInstance and newShowInstance overwrite it, so it
     * holds the URL of the list made last.
     */
    public static String videoListUrl;
    public SafeGridLayoutManager layoutManager;
    /**
     * searchFor sets this to 2 and ResetListRunnable sets it back to 1; updateSegmentVisibility
     * hides the switch in mode 2.
     */
    public int listMode = 1; //1=> video list , 2=> search mode
    public VideoGridAdapter adapter=null;
    /**
     * Static, so every instance shares it. It is cleared on each view creation, refresh, search
     * and reset, and loadVideoList adds to it only when AppUtils.isPurchased is true.
     */
    public static final ArrayList<Integer> loadedItemIds = new ArrayList<Integer>();
    /**
     * newShowInstance sets 1, which enables the episodes/clips switch and the clip branch of
     * loadVideoList.
     */
    public int contentType; //1=>tv_show
    /**
     * Selects which stored favorites list the options menu reads and writes; newShowInstance fixes
     * it at 2.
     */
    public int favoriteType;
    public RadioGroup searchOptions;
    public LinearLayout segmentLayout;
    /**
     * Set only by newShowInstance. loadClipList reads clip_link from it, and
     * updateSegmentVisibility reads clip_count, but only when contentType is 1.
     */
    public HashMap<String, String> showData;
    public ProgressHud loadingDialog;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set to this in onCreate and passed as the callback to every fetcher.
     */
    public VideoListFragment ownerFragment;
    public SuggestionCursorAdapter suggestionAdapter;
    /**
     * Holds the paging cursor and the loaded videos. It is created in onCreate and reset in
     * onDestroy, so it survives while only the view is rebuilt.
     */
    public SearchState listState;
    public SearchView searchView;
    public boolean loadingMore=false;
    /**
     * When false, the next loadVideoList records -1 in loadedItemIds instead of an index based on
     * the start; onSuccess sets it back to true on every page.
     */
    public boolean useStart = true;

    public VideoListFragment() {
    }

    /**
     * Builds the parts that outlive the view: listState, the grid adapter and the suggestion
     * adapter. Loading waits for onCreateView, because the views it needs do not exist yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        globals = (Globals) getActivity().getApplicationContext();
        tag = getClass().getName();
        setHasOptionsMenu(true);
        ownerFragment=this;
        listState = new SearchState();
        adapter=new VideoGridAdapter(getActivity(), new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                // Playback runs inside the interstitial's proceed callback, so the video starts
                // only after the ad flow hands control back; with no ad allowed or none loaded, it
                // plays at once.
                if(AdConfig.getInstance().canShowAd(getActivity()) && InterstitialManager.getInstance().interstitial!=null) {
                    InterstitialManager.getInstance().show(getActivity(), new InterstitialListener() {
                        @Override
                        public void proceed(Activity activity, int action_id) {
                            playVideo(position);
                        }
                    }, 444468);
                }
                else {
                    playVideo(position);
                }

            }
        });
        suggestionAdapter = new SuggestionCursorAdapter(getActivity(), this);

    }



    /**
     * Inflates the layout and wires the search, refresh, scroll and segment controls. It then
     * either rebuilds the grid from listState or starts the first page. It runs again each time
     * the view is recreated while listState survives, and the closing branch handles that case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView");
        rootView = inflater.inflate(R.layout.videolist_fragment, container, false);

        // The host activity must be MainActivity, or this cast throws.
        ActionBar actionBar = ((MainActivity) getActivity()).actionBar;
        if(!actionBar.isShowing()) {
            actionBar.show();
        }
        ((MainActivity) getActivity()).actionBar.setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        globals.hideKeyboard(getActivity());
        // Clears the cached ad view and the recorded indexes, so the new view starts without those
        // from a previous view.
        VideoGridAdViewCache.getInstance().view = null;
        loadedItemIds.clear();
        LinearLayout searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        recyclerView = rootView.findViewById(R.id.rv_vlist);
        ListView searchList= (ListView)rootView.findViewById(R.id.list_search);
        searchView = rootView.findViewById(R.id.searcham);
        layoutManager=new SafeGridLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        EditText searchText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setHintTextColor(getResources().getColor(R.color.gnt_gray));
        // AppUtils.resetSearch is a one-shot flag: it empties the saved query once and is then
        // cleared, so later view creations keep the query.
        if(AppUtils.resetSearch)
        {
            Log.d("AAA", "CHECK HERE");

            listState.query = "";
            AppUtils.resetSearch = false;
        }
        searchView.setVisibility(View.VISIBLE);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnSuggestionListener(new videolist.SuggestionClickListener(this));
        View closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setOnClickListener(new ClearQueryClickListener(this));
        searchView.setOnCloseListener(new SearchCloseListener());
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // Runs 500 ms later, after the setIconified and clearFocus calls below, and puts
        // listState.query back into the field.
        new Handler().postDelayed(new RestoreQueryRunnable(this),500);
        // Expands the field; the clearFocus right after it keeps the field from holding focus.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setSuggestionsAdapter(suggestionAdapter);

        swipeRefresh =
                rootView.findViewById(R.id.swipeRefreshLayout);
        // Reloads from index 1, so resetSavedData clears all stored and shown videos before the
        // fetch. The spinner is turned off after a fixed 2000 ms, whether or not the request has
        // finished.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        VideoGridAdViewCache.getInstance().view = null;
                        loadedItemIds.clear();
                        swipeRefresh.setRefreshing(true);
                        loadingDialog = ProgressHud.showLoading(getActivity());

                        listState.nextIndex = 1;
                        listState.nextPageToken = "";
                        loadVideoList();


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, 2000); // Delay in millis

                    }
                }
        );


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls trigger paging. With 10 visible children, the first
                // visible at position 25 and 36 items, 10 + 25 >= 35 fires a load; loadingMore
                // stays true until onSuccess or onError clears it.
                if (dy > 0) {
                    int index = layoutManager.getChildCount();
                    int total = layoutManager.getItemCount();
                    if (index + layoutManager.findFirstVisibleItemPosition() >= total - 1) {
                        Log.d("LIMINAL", "loading boolean -> " + loadingMore + "  -  isLoadMoreRequired -> " + listState.hasMore);
                        if (!loadingMore && listState.hasMore) {
                            loadingMore = true;
                            loadVideoList();
                        }
                    }
                }
            }
        });




        searchOptions = (RadioGroup) rootView.findViewById(R.id.rg_search_options);
        // The Episodes button is checked before the listener is attached, so this first selection
        // does not reach onCheckedChanged.
        searchOptions.check(R.id.rb_Episodes);
        searchOptions.setOnCheckedChangeListener(this);
        segmentLayout = (LinearLayout) rootView.findViewById(R.id.segment_layout);

        updateSegmentVisibility();
        Log.d(tag, "performGridOperation");

        loadingDialog = ProgressHud.showLoading(getActivity());
        // With items already in state, the grid is rebuilt from them without a network call and
        // only the hasMore flag is recomputed.
        if (listState.videos.size() > 0) {
            // Which kind of list this is comes from this fragment's own videolist_url argument,
            // compared with the youtube_url string resource; YouTube lists page by token, so a
            // non-empty saved token means more pages exist.
            if(getArguments().getString("videolist_url").startsWith(getActivity().getString(R.string.youtube_url))) {
                String pageToken = listState.nextPageToken;
                listState.hasMore = !pageToken.equalsIgnoreCase("");
            }
            else {
                // Outside YouTube, a saved count that is a multiple of 31 means another page may
                // exist: 62 items give true, 40 give false.
                listState.hasMore= (listState.videos.size()%31==0);
            }
            // The adapter still holds the items of the old view: they are shown again once.
            adapter.videos.clear();
            setVideoGridAdapter(listState.videos, listState.hasMore);
            // No request is made here, so nothing else takes the loading dialog down.
            loadingDialog.dismiss();
        } else {


            // With no saved items, paging starts again from index 1 with an empty token, which
            // also clears the adapter through resetSavedData.
            listState.nextIndex = 1;
            listState.nextPageToken="";
            useStart = true;
            loadVideoList();
        }


        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.adLayout);
        LinearLayout admobLayout = (LinearLayout) rootView.findViewById(R.id.admoblayout);

        return rootView;
    }


    /**
     * Page callback: advances nextIndex by the number of items received, stores the token and
     * appends the page.
     */
    @Override
    public void onSuccess(String nextPageToken, ArrayList videoInfos) {
        Log.d(tag, "onGetVideoListSuccess");
        loadingMore=false;
        useStart=true;
        // With nextIndex 1 and a page of 31 items, the next request starts at 32.
        listState.nextIndex = listState.nextIndex + videoInfos.size();
        listState.nextPageToken = nextPageToken;
        // Items go into listState before setVideoGridAdapter runs, which lets its non-empty check
        // pass on the first page.
        listState.videos.addAll(videoInfos);
        if(videoInfos.size() == 0) {
            Toast.makeText(getActivity(), "No videos found", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Passes the hasMore value from before this page; the flag is only updated below,
            // after the adapter has been refreshed.
            setVideoGridAdapter(videoInfos, listState.hasMore);
        }

        // Scroll-triggered loads show no dialog, so the dialog is dismissed only when one is
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

        if(getArguments().getString("videolist_url").startsWith(getActivity().getString(R.string.youtube_url))) {
            String pageToken =  nextPageToken;
            listState.hasMore = !pageToken.equalsIgnoreCase("");

            // Pages with fewer than 4 items trigger one more request at once while more pages exist;
            // useStart false makes loadVideoList record -1 instead of an index.
            if(videoInfos.size()<4 && listState.hasMore)
            {
                useStart=false;
                loadVideoList();
            }
        }
        else {
            // Outside YouTube, only a full page of exactly 31 keeps paging on; a short or empty
            // page ends it.
            listState.hasMore= (videoInfos.size()==31);
        }
        // The load-more row follows the flag this page has just set.
        adapter.hasLoadMore = listState.hasMore;
        adapter.notifyDataSetChanged();

    }



    /**
     * Clears the pending-load flag and stops scroll paging until a new first page sets hasMore
     * again.
     */
    @Override
    public void onError(String errorMessage) {
        Log.d(tag, "onGetVideoListFaild");
        loadingMore=false;
        listState.hasMore= false;
        // An empty list leaves the adapter as it was; this call changes nothing while
        // listState.videos is empty.
        setVideoGridAdapter(new ArrayList(), false);
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // With a null message no dialog is shown, and the failure is only logged.
        if (errorMessage != null) {
            HashMap map = new HashMap();
            map.put(MessageDialog.DialogKey.btnPositive, "OK");
            map.put(MessageDialog.DialogKey.sTitle, "Ooops");
            map.put(MessageDialog.DialogKey.sMessage, errorMessage);
            map.put(MessageDialog.DialogKey.isCancelable, "true");
            new MessageDialog(getActivity(), map, MessageDialog.DIALOG_TYPE_INFO);
        }
    }

    /**
     * listState is reset here rather than when the view goes, so saved items survive view
     * recreation and are dropped only with the fragment itself.
     */
    @Override
    public void onDestroy() {
        if (listState != null)
        {
            listState.reset();
        }
        if (adapter != null)
        {
            Log.d(tag, "stopThread and clearCache opt performed.");
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "on resume called");
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorites_menu, menu);
        // parent_id must parse as an int. Add or remove is shown depending on whether that id is
        // already in the favorites of favoriteType.
        boolean favorite = Globals.loadFavorites(getActivity(), favoriteType).contains(Integer.parseInt(getArguments().getString("parent_id")));
        menu.findItem(R.id.add_favorites).setVisible(!favorite);
        menu.findItem(R.id.remove_favorites).setVisible(favorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case reloads the favorites, changes them only when needed and saves them; a change
        // then invalidates the menu, so onCreateOptionsMenu swaps the add and remove items.
        boolean isModified = false;
        switch (item.getItemId()) {
            case R.id.add_favorites: {
                int parentId = Integer.parseInt(getArguments().getString("parent_id"));
                ArrayList favorites = Globals.loadFavorites(getActivity(), favoriteType);
                if (!favorites.contains(parentId)) {
                    Log.d(Globals.logTag, "Added");
                    favorites.add(Integer.valueOf(parentId));
                    Globals.saveFavorites(getActivity(), favoriteType, favorites);
                    isModified = true;
                }
                break;
            }
            case R.id.remove_favorites: {
                int parentId = Integer.parseInt(getArguments().getString("parent_id"));
                ArrayList favorites = Globals.loadFavorites(getActivity(), favoriteType);
                if (favorites.contains(parentId)) {
                    // Passing the int from indexOf calls remove(int), which removes the entry at
                    // that position rather than searching for an Integer value.
                    favorites.remove(favorites.indexOf(Integer.valueOf(parentId)));
                    Globals.saveFavorites(getActivity(), favoriteType, favorites);
                    isModified = true;
                }
                break;
            }
            default:
                // Other items return false, leaving them to other handlers.
                return false;
        }
        if (isModified) {
            Log.d(tag, "invalidOptionsMenuHelper");
            getActivity().invalidateOptionsMenu();
        }
        return true;
    }

    /**
     * Also sets the static videoListUrl; the YouTube checks read each list's own argument.
     */
    public static VideoListFragment newInstance(String parentId, String title, String searchTermsPlaceHolder,
                                                String videolistUrl, int type, int favoriteType, boolean isYoutube) {
        Log.d("VideolistFragment", "newInstance");
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.contentType = type;
        videoListFragment.favoriteType = favoriteType;
        Bundle args = new Bundle();
        args.putString("parent_id", parentId);
        args.putString("videolist_title", title);
        // The placeholder is lowercased here and put in front of every encoded search term; a null
        // placeholder throws at this call.
        args.putString("place_holder_txt", searchTermsPlaceHolder.toLowerCase());
        args.putString("videolist_url", videolistUrl);
        args.putBoolean("is_youtube", isYoutube);
        videoListFragment.setArguments(args);
        videoListUrl = videolistUrl;
        return videoListFragment;
    }

    /**
     * Takes the same arguments as newInstance, but fixes contentType at 1 and favoriteType at 2
     * and attaches showData, which turns on the episodes/clips switch.
     */
    public static VideoListFragment newShowInstance(HashMap<String, String> showData, String parentId, String title, String searchTermsPlaceHolder,
                                                    String videolistUrl, boolean isYoutube) {
        Log.d("VideolistFragment", "newShowInstance");
        VideoListFragment fragment = new VideoListFragment();
        fragment.contentType = 1;
        fragment.favoriteType = 2;
        fragment.showData = showData;
        Bundle args = new Bundle();
        args.putString("parent_id", parentId);
        args.putString("videolist_title", title);
        args.putString("place_holder_txt", searchTermsPlaceHolder.toLowerCase());
        args.putString("videolist_url", videolistUrl);
        args.putBoolean("is_youtube", isYoutube);
        fragment.setArguments(args);
        videoListUrl = videolistUrl;
        return fragment;
    }

    /**
     * Does nothing when offline. Otherwise it sets the playlist info to -1, null and 2, then
     * starts playback of the tapped item with the whole of listState.videos as the queue and the
     * is_youtube argument, which defaults to false.
     */
    public void playVideo(int pos)
    {
        Log.d(tag, "clickVideoItem");

        // Reads the position from adapter.videos, but playback is given listState.videos as the
        // queue.
        VideoInfo info = adapter.videos.get(pos);

        if (!NetworkUtils.isNetworkConnected(getActivity()))
            return;
        PlaybackQueue queue = PlaybackQueue.getInstance();

        queue.setPlaylistInfo(-1, null, 2);

        queue.startPlayback(getActivity(), info, listState.videos, getArguments().getBoolean("is_youtube",false));
    }

    /**
     * Clears saved data when starting at 1, then requests a page for showData's clip_link. The
     * fetcher is constructed and not kept; results arrive through onSuccess or onError on
     * ownerFragment.
     */
    public void loadClipList(int startIndex)
    {
        Log.d(tag, "getClipList");
        resetSavedData(startIndex);

        RelatedVideoFetcher videoFetcher = new RelatedVideoFetcher(getActivity(), ownerFragment, RelatedVideoFetcher.buildUrl(getActivity(), showData.get("clip_link"), startIndex, listState.nextPageToken));
    }

    /**
     * Works like loadClipList, but requests pages for the videolist_url argument.
     */
    public void loadEpisodeList(int startIndex)
    {

        Log.d("LIMINAL", "getEpisodeList  --  start index -> "+startIndex + "  page range -> "+ listState.nextPageToken);
        resetSavedData(startIndex);

        RelatedVideoFetcher videoFetcher = new RelatedVideoFetcher(getActivity(), ownerFragment, RelatedVideoFetcher.buildUrl(getActivity(),getArguments().getString("videolist_url"), startIndex, listState.nextPageToken));
    }

    /**
     * Routes the request by mode. In list mode, a show (contentType 1) with Clips checked loads
     * clips, and every other case loads episodes. In search mode, the encoded query is formatted
     * into the YouTube search URL. The request is sent before the index bookkeeping, so the early
     * returns when AppUtils.isPurchased is false skip only the loadedItemIds entry.
     */
    public void loadVideoList()
    {

        int startIndex=listState.nextIndex;
       Log.d(tag, "getEpisodeList 2 - Videolist new Start Index : "+startIndex +", or Next page Token : "+listState.nextPageToken);
       if(listMode==1) {
           if (contentType == 1 && searchOptions.getCheckedRadioButtonId() != R.id.rb_Episodes)
               loadClipList(startIndex);
           else
               loadEpisodeList(startIndex);
       }
       else {
           Log.d(tag, "getSearchList");
           resetSavedData(startIndex);

           RelatedVideoFetcher videoFetcher = new RelatedVideoFetcher(getActivity(), ownerFragment, RelatedVideoFetcher.buildUrl(getActivity(), String.format(getResources().getString(R.string.youtube_search_video_api), encodeSearchTerms(listState.query)), startIndex, listState.nextPageToken));
       }


       if(useStart)
       {

            if (!AppUtils.isPurchased(getActivity()))
                return;

           // With startIndex 32 and randomUpTo returning 5, the recorded entry is 37.
           int index = AppUtils.randomUpTo(7,2)+startIndex;
           loadedItemIds.add(index);
       }
       else
       {

          if (!AppUtils.isPurchased(getActivity()))
                 return;

           int index = AppUtils.randomUpTo(7,2);
           loadedItemIds.add(-1);
        }
    }

    /**
     * Only a start index of 1 clears anything; later pages keep the existing items. The hidden
     * RecyclerView stays hidden until setVideoGridAdapter finds saved videos and shows it again.
     */
    public void resetSavedData(int startIndex)
    {
        Log.d(tag, "reset saved data");
        if (startIndex == 1)
        {
            Log.d(tag, "reset saved data inside condition");
            listState.videos.clear();
            listState.pendingIndexes.clear();
            listState.pendingVideos.clear();
            adapter.videos.clear();
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Trims the input, puts the lowercased placeholder argument and a space in front of it and
     * URL-encodes the result as UTF-8. For example, placeholder "drama" and input " news " give
     * "drama+news". The fallback return runs only if the encoding is rejected, and it then gives
     * the joined string unencoded.
     */
    public String encodeSearchTerms(String searchTerms)
    {
        Log.d(tag, "getEncodedSearchTerms");
        String encodedSearchTerm = searchTerms.toString().trim();
        encodedSearchTerm = getArguments().getString("place_holder_txt") + " " + encodedSearchTerm;
        try {
            return URLEncoder.encode(encodedSearchTerm, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedSearchTerm;
    }

    /**
     * Shows the episodes/clips switch only outside search mode, for shows, and when clip_count
     * parses above 0. showData is read only when contentType is 1, and there clip_count must be
     * numeric, or parseInt throws.
     */
    public void updateSegmentVisibility()
    {
        Log.d(tag, "setSegmentControlVisibilty");
        if (listMode != 2 && contentType == 1 && Integer.parseInt(showData.get("clip_count")) > 0)
            segmentLayout.setVisibility(View.VISIBLE);
        else
            segmentLayout.setVisibility(View.GONE);
    }

    /**
     * Switching tabs clears the saved items and restarts paging at 1 by calling loadEpisodeList or
     * loadClipList directly, so loadVideoList's loadedItemIds bookkeeping does not run.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(tag, "onCheckedChanged");
        if (listState.videos != null)
            listState.videos.clear();
        if (checkedId == R.id.rb_Episodes) {

            listState.nextIndex=1;
            listState.nextPageToken="";
            loadEpisodeList(1);

        }
        else if (checkedId == R.id.rb_Clips) {

            listState.nextIndex=1;
            listState.nextPageToken="";
           loadClipList(1);
        }
    }
    
    /**
     * Uses the same interstitial-then-play flow as the grid adapter's callback in onCreate, here
     * for AdapterView clicks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        if(AdConfig.getInstance().canShowAd(getActivity()) && InterstitialManager.getInstance().interstitial!=null) {
            InterstitialManager.getInstance().show(getActivity(), new InterstitialListener() {
                @Override
                public void proceed(Activity activity, int action_id) {
                    playVideo(position);
                }
            }, 444468);
        }
        else {
            playVideo(position);
        }

    }

    /**
     * Re-attaches the suggestion adapter if SearchView has none, then swaps in the new cursor;
     * CursorAdapter.changeCursor closes the previous cursor.
     */
    @Override
    public void onSuggestionsReady(MatrixCursor cursor) {
        Log.d(tag, "onGetSuggestions called : " + cursor.getCount());
        if (suggestionAdapter != null) {
            if (searchView.getSuggestionsAdapter() == null) {
                searchView.setSuggestionsAdapter(suggestionAdapter);
            }
            suggestionAdapter.changeCursor(cursor);
            suggestionAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Shows the loading dialog now and runs the search 1700 ms later on the calling thread's
     * looper. The query, listMode 2 and index 1 are set inside the delayed task, so loadVideoList
     * sees search mode, and updateSegmentVisibility then hides the switch.
     */
    public void searchFor(final String query)
    {
        loadingDialog = ProgressHud.showLoading(getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(tag, "Search terms : " + encodeSearchTerms(query));
                VideoGridAdViewCache.getInstance().view = null;
                loadedItemIds.clear();
                listState.query = query;
                listMode = 2;
                listState.nextIndex = 1;
                listState.nextPageToken = "";
                loadVideoList();
                updateSegmentVisibility();
            }
        }, 1700);

    }

    /**
     * Fills the field without submitting, so no search starts from this call.
     */
    @Override
    public void onSuggestionClick(String terms) {

        searchView.setQuery(terms, false);

    }

    /**
     * Calling super with a span count of 1 gives a single column. Predictive item animations are
     * turned off, so layout runs without that pre-layout pass.
     */
    public static final class SafeGridLayoutManager extends GridLayoutManager {

        public SafeGridLayoutManager(Context context) {
            super(context, 1);
        }

        @Override public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        // Swallows the adapter inconsistency crash raised during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("AAA","Inconsistency detected");
            }
        }
    }

    /**
     * Does nothing while listState.videos is empty. Otherwise it shows the grid, appends the given
     * items to adapter.videos and refreshes it. The adapter is attached when none is set or while
     * 31 or fewer items are saved, so a first page of 31 rebinds it and a second page bringing the
     * total to 62 only notifies.
     */
    public void setVideoGridAdapter(ArrayList<VideoInfo> addedVideoInfos, boolean hasMore)
    {
        Log.d(tag, "setVideoGridAdaptor");
        if (listState.videos != null && listState.videos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if(addedVideoInfos!=null && !addedVideoInfos.isEmpty())
                adapter.videos.addAll(addedVideoInfos);
            adapter.hasLoadMore=hasMore;


            adapter.notifyDataSetChanged();




            if (recyclerView.getAdapter() == null || listState.videos.size() <= 31) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

}
