/*
 * Lazily created singleton holding the search results and paging state: accumulated videos, the
 * last query, the hasMore flag, the next 1-based start index with its page token, and pending
 * video and index lists.
 */
package mobile.indiatvshowz.videolist;

import android.util.Log;

import featured.VideoInfo;

import java.util.ArrayList;

/**
 * Singleton holding the current search results and paging state.
 */
public final class SearchState {
    public static SearchState instance;
    public final String tag = SearchState.class.getName();
    public ArrayList<VideoInfo> videos;
    public String query;
    public boolean hasMore;
    public int nextIndex;
    public String nextPageToken;
    public ArrayList<VideoInfo> pendingVideos;
    public ArrayList<Integer> pendingIndexes;

    /**
     * The field defaults are set again inside reset().
     */
    public SearchState() {
        this.hasMore = true;
        this.nextIndex = 1;
        this.nextPageToken = "";
        reset();
    }

    public static SearchState getInstance() {
        if (instance == null)
            instance = new SearchState();
        return instance;
    }

    /**
     * Replaces the lists with new ones rather than clearing them, so lists fetched earlier keep
     * their contents; query becomes null, while SearchFragment resets it to "".
     */
    public final void reset() {
        Log.d(tag, "init called");
        this.videos = new ArrayList<>();
        this.query = null;
        this.hasMore = true;
        this.nextIndex = 1;
        this.nextPageToken = "";
        this.pendingVideos = new ArrayList<>();
        this.pendingIndexes = new ArrayList<>();
    }
}
