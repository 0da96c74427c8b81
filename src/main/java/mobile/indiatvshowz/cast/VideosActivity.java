/*
 * Paged video list for one artist. onCreate sets up the RecyclerView and starts the first
 * LoadVideosTask; after that, a scroll listener starts each later task once the last row comes
 * into view. Each task fetches a page starting at startIndex, appends it to videos, advances
 * startIndex and sets canLoadMore to decide whether another page may be asked for. canLoadMore
 * also acts as a lock: it is false while a fetch runs, so only one page loads at a time. A tap
 * hands the whole loaded list to the shared playback queue.
 */
package mobile.indiatvshowz.cast;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.movies.ItemClickCallback;
import app.movies.VideoAdapter;
import app.support.ProgressHud;
import featured.VideoInfo;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import playback.PlaybackQueue;

/**
 * All videos of one artist (extra "actor_id"), loaded page by page while scrolling; a tap plays
 * the video with the loaded list as the queue.
 */
public class VideosActivity extends BaseActivity implements ItemClickCallback {
    /**
     * Rows that carry the shared native ad below them (VideoAdapter reads it); one per page.
     */
    public static final ArrayList<Integer> adPositions = new ArrayList<>();
    /**
     * This list is passed to the adapter by reference, so appending to it and then notifying the
     * adapter is how new rows appear.
     */
    public final ArrayList<VideoInfo> videos = new ArrayList<>();
    public String actorId;
    /**
     * The server's start index begins at 1. After one 35-item page it becomes 36.
     */
    public int startIndex = 1;
    public int totalVideoCount;
    /**
     * It stays false until the first page arrives, and it is cleared before each fetch so repeated
     * scroll events cannot start a second task.
     */
    public boolean canLoadMore = false;
    public ProgressHud progressDialog;
    public LinearLayout progressLayout;
    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.lockPortraitOnPhone(this);
        // The movie grid's layout serves here too, without its playlists button and refresh.
        setContentView(R.layout.fragment_movie);
        findViewById(R.id.btn_allplaylist).setVisibility(View.GONE);
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actorId = getIntent().getStringExtra("actor_id");
        progressLayout = findViewById(R.id.progress_layout);

        // The list is static and outlives this instance, so it is emptied before this screen's
        // first page adds its ad row.
        adPositions.clear();
        RecyclerView recyclerView = findViewById(R.id.rv_movies);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(this, videos, 0, true, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. For example, with 35 rows loaded, reaching row 34
                // (the last index) starts the next page.
                if (dy > 0 && canLoadMore && layoutManager.findLastVisibleItemPosition() >= videos.size() - 1) {
                    canLoadMore = false;
                    progressLayout.setVisibility(View.VISIBLE);
                    new LoadVideosTask().execute();
                }
            }
        });
        progressDialog = ProgressHud.showLoading(this);
        // When this returns false, the spinner is dismissed and no task runs. canLoadMore then
        // stays false, so scrolling loads nothing.
        if (NetworkUtils.showNoInternetDialogIfOffline(this)) {
            new LoadVideosTask().execute();
        } else progressDialog.dismiss();
    }

    @Override
    public void onItemClick(int position) {
        if (NetworkUtils.showNoInternetDialogIfOffline(this)) {
            // The queue's playlist info is reset before playback starts at the tapped position,
            // with every loaded video as the queue.
            PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
            PlaybackQueue.getInstance().startPlaybackAt(this, position, videos, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the next page of the artist's videos (getVideos) and appends it.
     */
    public final class LoadVideosTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Each request asks for up to 35 results, starting at startIndex, which onPostExecute
            // advances.
            String url = getString(R.string.ServerName) + "v1/getVideos.php?artist_id=" + actorId
                    + "&platform=android&v=5.6&appid=YOUR_APP_ID&start-index=" + startIndex + "&max-results=35";
            try {
                return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
                // Any network or read failure returns null. onPostExecute then fails to parse it,
                // and its catch leaves canLoadMore false.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // Both loading indicators are hidden before parsing, so a failed page still clears
            // them.
            progressDialog.dismiss();
            progressLayout.setVisibility(View.GONE);
            try {
                JSONObject answer = new JSONObject(body);
                ArrayList<VideoInfo> page = ContentJsonParser.parseYoutubeVideos(VideosActivity.this, answer.getJSONArray("data"));
                totalVideoCount = answer.getInt("video_count");
                // Each non-empty page adds one ad row. It sits at an offset that
                // AppUtils.randomUpToThree derives from the page's last index, counted from the
                // page's first row. For example, with 35 rows already loaded and an offset of 2,
                // the ad row is 37.
                if (!page.isEmpty()) adPositions.add(videos.size() + AppUtils.randomUpToThree(page.size() - 1));
                videos.addAll(page);
                startIndex += page.size();
                // Loading ends on an empty page or once startIndex passes video_count. For
                // example, with a total of 70, two 35-item pages leave startIndex at 71 and
                // loading stops.
                canLoadMore = !page.isEmpty() && startIndex <= totalVideoCount;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
