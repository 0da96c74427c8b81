/*
 * Plays the current entry of the shared PlaybackQueue singleton in an embedded YouTube player,
 * with a VideoView driven by a custom MediaController as a second player path, and shows that
 * entry's details, related videos and playlist buttons around it. Each way of changing video
 * (next, a related item click, a new intent) first updates the queue and then runs the same
 * refresh: layout for the orientation, nav and playlist buttons, details, then stopping the
 * VideoView, resetting the player switcher and loading the queue's current YouTube id. Orientation
 * changes arrive as rotation degrees from the shared AutoRotateListener, and this activity joins
 * the OrientationManager listener list only between onResume and onPause. A self-reposting loop
 * runs every 100 ms on the UI thread and hides the system bars again in landscape once the
 * controller has hidden.
 */
package mobile.indiatvshowz.videoplayer;

import format.FormatUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import android.util.Log;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import featured.RelatedVideosAdapter;
import featured.VideoInfo;

import config.AdConfig;

import app.ads.InterstitialManager;

import callbacks.InterstitialListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import mobile.android.Utility.Classes.HorizontalListView;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.OrientationManager;

import playback.NoOpClickListener;
import playback.PlaybackQueue;
import playback.PlaylistAdapter;
import playback.PlaylistItemClickListener;
import playback.PreviousVideoListener;
import playback.RemoveVideoListener;
import playback.NextVideoListener;

import app.support.AutoRotateListener;

import app.network.loaders.RelatedVideoFetcher;
import app.network.loaders.StreamUrlTask;

/**
 * Single activity that is its own callback for related-video fetches, the stream URL task, tab
 * changes, list clicks, VideoView media events, zoom, rotation and the media controller host.
 */
public class VideoPlayerActivity extends BaseActivity implements
        RelatedVideoFetcher.RelatedVideoCallback, RadioGroup.OnCheckedChangeListener,
         PanAndZoomListener.ZoomCallback,
        AdapterView.OnItemClickListener, View.OnClickListener, StreamUrlTask.StreamTaskCallback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, AutoRotateListener.OrientationCallback, MediaController.PlaybackHost,
        OrientationManager.OrientationListener {

    /* ****************** Variables ******************** */

    public static final int NO_VALUE = 0x0000;
    /**
     * Bound to the activity lifecycle in onCreate and released both in onBackPressed and
     * onDestroy.
     */
    public YouTubePlayerView youTubePlayerView;
    /**
     * Identity of the current UI hide loop: a pass of that loop keeps going only while this field
     * still holds the Thread it first ran on, so setting it to null or replacing it ends the older
     * loop.
     */
    public Thread uiHideThread;
    public Globals globals;
    public RelatedVideosAdapter relatedAdapter;
    public String logTag;
    public TextView headingView;
    public HorizontalListView relatedListView;
    /**
     * Backing list for the related strip; onItemClick indexes it by the clicked position and
     * copies it whole into the playback queue.
     */
    public ArrayList<VideoInfo> relatedVideos;
    public LinearLayout headerLayout, backLayout, detailLayout, youtubeOverlayLayout;
    public VideoView videoView;
    public MediaController mediaController;
    /**
     * True while the layout is in landscape fullscreen; onRotationChanged sets it from the degrees
     * and toggleOrientation then flips it.
     */
    public boolean fullscreen = false;
    /**
     * Configuration orientation constant the layout follows; read by applyFullscreenUi and the
     * hide loop, and changed after onCreate only by applyOrientation.
     */
    public int orientation;
    /**
     * Child 1 of the player switcher is shown while a StreamUrlTask runs after a first VideoView
     * error; child 0 otherwise.
     */
    public ViewSwitcher playerSwitcher, contentSwitcher;
    public RadioGroup videoOptionsGroup;
    /**
     * Set in onPrepared and cleared in onCompletion.
     */
    public boolean videoPrepared = false;
    public TextView titleView, durationView, viewCountView, uploadDateView;
    public ProgressBar progressBar = null;
    public Button addToPlaylistButton, removeFromPlaylistButton, shareButton, nextButton, previousButton, watchOnYoutubeButton;
    /**
     * savedPosition is a VideoView position in milliseconds, saved on pause and applied by the
     * next onPrepared, then zeroed; currentPlaylistIndex is the current video's index in the
     * selected playlist, or -1 when it is not in it.
     */
    public int savedPosition = 0, bufferPercent = 0, currentPlaylistIndex = -1;
    /**
     * Reloaded from globals on every updatePlaylistButtons call; each pair's second holds the maps
     * of one playlist's videos.
     */
    public ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlists;
    public ArrayList<HashMap<String, String>> playlistVideos;
    /**
     * Null until the listener's onReady fires; from then on loadYoutubeVideo hands ids to it
     * directly.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * Created once; while it is non-null, loadYoutubeVideo adds no further listener to the player
     * view.
     */
    public YouTubePlayerListener youTubePlayerListener;



    /**
     * Steps the shared queue forward by one and loads that entry into the given player; when the
     * index is already on the last entry nothing changes. Example with a queue of 3: index 1
     * becomes 2 and entry 2 loads, while index 2 stays put and nothing loads.
     */
    public static void playNextVideo(VideoPlayerActivity videoPlayerActivity, YouTubePlayer youTubePlayer) {

        Log.d(videoPlayerActivity.logTag, " track position before-> " + PlaybackQueue.getInstance().index);

            if (PlaybackQueue.getInstance().index < (PlaybackQueue.getInstance().queue.size() - 1)) {

              // The pre-increment inside get moves the index and the current video together, so
              // both point at the same entry afterwards.
              PlaybackQueue.getInstance().setCurrentVideo(PlaybackQueue.getInstance().queue.get(++PlaybackQueue.getInstance().index));
              videoPlayerActivity.applyFullscreenUi();
              videoPlayerActivity.startUiHideThread();
              videoPlayerActivity.displayVideoExtras();
              videoPlayerActivity.updateNavigationButtons();
              videoPlayerActivity.updatePlaylistButtons();
              // The UI refresh above runs first, so the heading and buttons already describe this
              // video when it starts at second 0.
              youTubePlayer.loadVideo(PlaybackQueue.getInstance().current.data.get("youtube_id"), 0);

            }

    }
    /* ****************** Activity Overrides ******************** */

    @SuppressLint("SuspiciousIndentation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or each lookup returns null.
        setContentView(R.layout.video_player_activity);
        Log.d(logTag, "onCreate called");

        /* Full screen window. */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /* Get global variables. */
        globals = (Globals) getApplicationContext();
        globals.hideKeyboard(this);

        /* Lock the screen orientation on tablets. */
        if (getResources().getBoolean(R.bool.isTablet))
            globals.lockScreenOrientation(this);

        /* Grab the class name to use as a log tag. */
        logTag = getClass().getName();

        /* Hide the action bar and set the custom title. */
        getSupportActionBar().hide();
        headingView = (TextView) findViewById(R.id.tv_heading);
        PlaybackQueue queue = PlaybackQueue.getInstance();
        // Shows the title at the queue index, or "Video Player" for an empty queue;
        // displayVideoExtras later overwrites it with the current video's title.
        headingView.setText(queue.queue.size() > 0 ? queue.queue.get(queue.index).data.get("video_title") : "Video Player");

        relatedVideos = new ArrayList<VideoInfo>();
        Glide.with(this);
        // Initial orientation; later changes come only through applyOrientation.
        orientation = getResources().getConfiguration().orientation;

        youTubePlayerView = findViewById(R.id.youtube_player_view);

        // As a lifecycle observer the player view follows this activity's start, stop and destroy
        // events.
        getLifecycle().addObserver(youTubePlayerView);

        // Start auto rotate listener.
        if (AutoRotateListener.instance == null) {
            // One AutoRotateListener is shared statically; each onCreate points its callback at
            // the newest activity, so only that one receives onRotationChanged.
            AutoRotateListener.instance = new AutoRotateListener(this);
        }
        AutoRotateListener.instance.callback = this;
        AutoRotateListener.instance.enable();

        /** Tab initialization. */
        contentSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        LinearLayout segmentLayout = (LinearLayout) findViewById(R.id.segment_layout);
        videoOptionsGroup = (RadioGroup) findViewById(R.id.rg_video_options);
        // Checked before the listener is attached, so this initial selection does not reach
        // onCheckedChanged.
        videoOptionsGroup.check(R.id.rb_details);
        videoOptionsGroup.setOnCheckedChangeListener(this);

        // Setup related videos list.
        relatedListView = (HorizontalListView) findViewById(R.id.related_Listview);
        relatedListView.setOnItemClickListener(this);
        ArrayList<VideoInfo> emptyList = new ArrayList<VideoInfo>();
        // The adapter starts empty and is attached to the list view only in onSuccess, and only on
        // phones.
        relatedAdapter = new RelatedVideosAdapter(this, emptyList);

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        LinearLayout admobLayout = (LinearLayout) findViewById(R.id.admoblayout);

		/* Initialize video detail views and listeners. */
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_duration);
        viewCountView = (TextView) findViewById(R.id.tv_views);
        uploadDateView = (TextView) findViewById(R.id.tv_date);

        addToPlaylistButton = (Button) findViewById(R.id.btn_add_to_playlist);
        removeFromPlaylistButton = (Button) findViewById(R.id.btn_remove_from_playlist);
        shareButton = (Button) findViewById(R.id.btn_share);
        watchOnYoutubeButton = (Button) findViewById(R.id.btn_watch_on_youtube);
        nextButton = (Button) findViewById(R.id.btn_next);
        previousButton = (Button) findViewById(R.id.btn_previous);
        backLayout = (LinearLayout) findViewById(R.id.btn_layout_back);

        addToPlaylistButton.setOnClickListener(this);
        removeFromPlaylistButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        watchOnYoutubeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        playerSwitcher = (ViewSwitcher) findViewById(R.id.player_switcher);

        // Initialize the video view.
        videoView = (VideoView)playerSwitcher.findViewById(R.id.fragmentvideoplayer_videoview);
        // Every VideoView media event comes back to this activity; the touch listener reports zoom
        // gestures through ZoomCallback.
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnTouchListener(new PanAndZoomListener(this));
        videoView.setOnInfoListener(this);

        // Translucent window format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Initialize controller.
        mediaController = new MediaController(this, this);
        mediaController.setMediaPlayer(this);
        FrameLayout vidContainer = (FrameLayout)playerSwitcher.findViewById(R.id.videoSurfaceContainer);
        mediaController.setAnchorView(vidContainer);
        mediaController.setEnabled(false);

        // Hide the cast layout.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.castLayout);
        layout.setVisibility(View.GONE);

        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);

        progressBar = (ProgressBar)playerSwitcher.findViewById(R.id.prog);
        // The spinner stays hidden until onInfo reports buffering has started.
        progressBar .setVisibility(View.GONE);

        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        youtubeOverlayLayout = (LinearLayout) findViewById(R.id.yt_overlay_layout);
        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

        try {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ab_transparent_blue);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
            // When decoding or setting the background throws, the trace is printed and the header
            // keeps its layout background.
            headerLayout.setBackground(bitmapDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Apply the window and layout state for the current orientation.
        applyFullscreenUi();

        // Same refresh sequence as onNewIntent and onItemClick: buttons and details first, then
        // the VideoView is stopped and child 0 shown before the YouTube id is loaded.
        startUiHideThread();
        updateNavigationButtons();
        updatePlaylistButtons();
        Log.d(logTag, "IsYoutube : " + PlaybackQueue.getInstance().isYoutube);
        displayVideoExtras();

        stopPlayback();
        playerSwitcher.setDisplayedChild(0);
        youtubeOverlayLayout.setVisibility(View.GONE);
        resetPlayerSwitcher();

        // On this first call no player is ready yet, so the id here goes unused; onReady loads the
        // queue's current id itself.
        loadYoutubeVideo(PlaybackQueue.getInstance().current.data.get("youtube_id"));
    }

    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // The new intent is stored but not read; the video to show is taken from
        // PlaybackQueue.current, so the caller has set that before starting this activity.
        setIntent(intent);

        Log.d(logTag, "onNewIntent called");

        // Zeroed so that a later onPrepared on the VideoView starts the new video from the
        // beginning.
        savedPosition = 0;

        updateNavigationButtons();
        updatePlaylistButtons();
        displayVideoExtras();
        stopPlayback();
        playerSwitcher.setDisplayedChild(0);
        youtubeOverlayLayout.setVisibility(View.GONE);
        resetPlayerSwitcher();
        // The listener already exists here, so once a player is ready the id goes to it directly.
        loadYoutubeVideo(PlaybackQueue.getInstance().current.data.get("youtube_id"));
    }


    @Override
    public final void onResume() {

        super.onResume();

        Log.d(logTag, "onResume called");

        // Register for device orientation updates.
        if (OrientationManager.instance == null) {
            OrientationManager.instance = new OrientationManager(this);
        }
        OrientationManager orientationManager = OrientationManager.instance;
        WeakReference<OrientationManager.OrientationListener> registered = null;
        // Scans the WeakReference list so this activity is added at most once.
        for (WeakReference<OrientationManager.OrientationListener> listener : orientationManager.listeners) {
            if (listener.get() == this) {
                registered = listener;
                break;
            }
        }
        if (registered == null) {
            orientationManager.listeners.add(new WeakReference<OrientationManager.OrientationListener>(this));
        }
        // The accelerometer is registered only when the list holds exactly one entry after the
        // add, that is when this activity is the sole listener, which includes an activity that
        // was already the only entry.
        if (orientationManager.listeners.size() == 1) {
            SensorManager sensorManager = orientationManager.sensorManager;
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(orientationManager.sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        globals.hideKeyboard(this);

        // onPause cleared the field, so this starts a new loop.
        startUiHideThread();
    }


    @Override
    public final void onPause() {

        super.onPause();

        Log.d(logTag, "onPause called");

        // Unregister from device orientation updates.
        if (OrientationManager.instance == null) {
            // Created here as well, so onPause never meets a null shared instance.
            OrientationManager.instance = new OrientationManager(this);
        }
        OrientationManager orientationManager = OrientationManager.instance;
        WeakReference<OrientationManager.OrientationListener> registered = null;
        for (WeakReference<OrientationManager.OrientationListener> listener : orientationManager.listeners) {
            if (listener.get() == this) {
                registered = listener;
                break;
            }
        }
        if (registered != null) {
            orientationManager.listeners.remove(registered);
        }
        // Sensor updates stop once the last listener has left the list.
        if (orientationManager.listeners.size() == 0) {
            orientationManager.sensorManager.unregisterListener(orientationManager.sensorListener);
        }

        // Kept so that onPrepared can seek back to the same point.
        if (videoView != null)
            savedPosition = videoView.getCurrentPosition();

        if (uiHideThread != null)
            uiHideThread.interrupt();
        // Cleared as well, so the loop ends at its next pass and a resume starts a fresh one.
        uiHideThread = null;
    }


    @Override
    public final void onDestroy() {

        Log.d(logTag, "onDestroy called");
        // The YouTube view was also released in onBackPressed when leaving through back.
        youTubePlayerView.release();
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                // Nulled so the null checks in the pause, stop and prepare paths skip it from now
                // on.
                videoView = null;
                Log.d(logTag, "VideoView is release.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the controller's reference back to this activity.
        mediaController.host = null;

        // Auto-rotate is disabled on phones and tablets, so no rotation reaches this screen.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            // Stop auto rotate listener.
            if (AutoRotateListener.instance == null) {
                AutoRotateListener.instance = new AutoRotateListener(this);
            }
            // Either branch ends by disabling the shared listener; only this branch creates one
            // when none exists.
            AutoRotateListener.instance.disable();
        } else {
            // Tablets enabled the listener made in onCreate too.
            AutoRotateListener.instance.disable();
        }

        super.onDestroy();
    }


    /** Called when the media file is ready for playback. */
    @Override
    public final void onPrepared(MediaPlayer mp) {

        Log.d(logTag, "Prepared Listener called");

        mediaController.setEnabled(true);

        //  set seekbar max
        mediaController.seekBar.setMax(mp.getDuration());

        videoPrepared = true;

        mediaController.setEnabled(true);

        if (videoView != null) {
            // Playback starts and then jumps to savedPosition, which is 0 for a new video and the
            // paused point after a pause.
            videoView.start();
            if (videoView != null)
                videoView.seekTo(savedPosition);
            progressBar.setVisibility(View.GONE);
        }

        // Force update of the button drawables.
        mediaController.updatePlayPauseButton();
        progressBar.setVisibility(View.GONE);
        // Reset so a later prepare starts from 0 unless another pause saves a position first.
        savedPosition = 0;

        // Listener to BufferUpdate
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Stores the latest buffered percentage, 0 to 100, reported by the player.
                bufferPercent = percent;
            }

        });

    }


    /** Called when the end of a media file is reached. */
    @Override
    public final void onCompletion(MediaPlayer mp) {

        Log.d(logTag, "onCompletion called");
        // Rewinds to 0 and pauses, so the finished video waits at its start with the play button
        // showing; the queue is not advanced here.
        videoView.start();
        savedPosition = 0;
        if (videoView != null)
            videoView.seekTo(0);

        progressBar.setVisibility(View.GONE);
        videoPrepared = false;
        videoView.pause();
        // Clears the buffered part of the seek bar left from the finished video.
        mediaController.setSecondaryProgress(0);

        mediaController.updatePlayPauseButton();
    }


    /** Called to indicate an error. */
    @Override
    public final boolean onError(MediaPlayer mp, int errorCode, int extra) {

        String codeText = " (" + errorCode + ") ";
        Log.d(logTag, "Error Listener called : " + "Media Player Error: " + codeText + extra);

        // Two-step fallback on streamMode: at 1 the mode becomes 2 and a StreamUrlTask is started
        // for the video's id and owner while child 1 shows; at 2 the player goes back to child 0.
        // Example: a first error moves 1 to 2 and starts the task; a second error only resets the
        // switcher, and the mode stays 2. Any other mode does nothing.
        if (PlaybackQueue.getInstance().streamMode == 1) {
            PlaybackQueue.getInstance().streamMode = 2;

            // Start associated request.
            stopPlayback();
            playerSwitcher.setDisplayedChild(1);
            new StreamUrlTask(this, this, PlaybackQueue.getInstance().current.data.get("youtube_id"),
                    PlaybackQueue.getInstance().current.data.get("video_owner"));
        } else if (PlaybackQueue.getInstance().streamMode == 2) {
            stopPlayback();
            playerSwitcher.setDisplayedChild(0);
            youtubeOverlayLayout.setVisibility(View.GONE);

            resetPlayerSwitcher();
        }
        // Returning true tells VideoView the error is handled, so it shows no error dialog and
        // does not call onCompletion.
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {

        Log.d(logTag, "Info Listener called" + what);

        // The start of buffering shows the spinner; any other info code hides it.
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) { // Buffering started
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Returning false leaves the info event to any other handling the player applies.
        return false;
    }


    /* ****************** Network Responses ******************** */

    @Override
    public final void onSuccess(String nextPageToken, ArrayList videos) {

        // If no related videos match the keyword.
        if (videos.size() == 0) {
            // Empty results are only logged; the list below is still replaced, leaving the strip
            // empty.
            onError("No any video found.");
        } else {
            // On phones a non-empty result switches to the related tab unless it is already
            // selected.
            if (!getResources().getBoolean(R.bool.isTablet) && (videoOptionsGroup.getCheckedRadioButtonId() != R.id.rb_relatred)) {
                videoOptionsGroup.check(R.id.rb_relatred);
            }
        }

        relatedVideos = videos;
        // The adapter shares the same list as relatedVideos, so positions clicked in the strip
        // index relatedVideos directly.
        relatedAdapter.items = videos;
        relatedAdapter.notifyDataSetChanged();

        if (!getResources().getBoolean(R.bool.isTablet)) {
            // On tablets the adapter is not attached to the list view here.
            relatedListView.setAdapter(relatedAdapter);
        }
    }

    @Override
    public final void onError(String error) {
        // Only logs; a null message is ignored.
        if (error != null) {
            Log.d(logTag, error);
        }
    }


    /* ****************** UI Listeners ******************** */


    @Override
    public void onClick(View v) {

        // There is no case for the next and previous buttons, so their clicks do nothing until
        // onReady gives them their own listeners.
        switch (v.getId()) {

            case R.id.btn_add_to_playlist:
                pausePlayback();
                PlaylistAdapter adapter = new PlaylistAdapter(this);
                Spannable title  = new SpannableString("Add to Playlist");
                title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Playback is paused first; choosing a playlist in the dialog is handled by
                // PlaylistItemClickListener.
                AppUtils.showConfirmDialog(this, title.toString(), adapter, new PlaylistItemClickListener(this));
                break;


            case R.id.btn_remove_from_playlist:
                pausePlayback();
                // The playlist name is wrapped in quotes, so a playlist named Fav gives the
                // message: Remove video from Playlist-"Fav"?
                String playlistName = "\"" + PlaybackQueue.getInstance().playlistName + "\"";
                String appName = getResources().getString(R.string.app_name);
                String alertMessage = "Remove video from Playlist-" +  playlistName+ "?";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setInverseBackgroundForced(true);
                builder.setCancelable(true);
                builder.setTitle(appName);
                builder.setMessage(alertMessage);
                builder.setIcon(R.mipmap.ic_launcher);
                // Only "Yes" acts, through RemoveVideoListener; "No" and cancelling close the
                // dialog.
                builder.setPositiveButton("Yes",new RemoveVideoListener(this));
                builder.setNegativeButton("No", new NoOpClickListener());
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.btn_layout_back:
                this.onBackPressed();
                break;

            case R.id.btn_share:
                pausePlayback();
                // The shared link is the string resource followed by the current YouTube id.
                MainActivity.shareVideo(this, PlaybackQueue.getInstance().current.data.get("video_title"), getString(R.string.YoutubePlayingURL) + PlaybackQueue.getInstance().current.data.get("youtube_id"));
                break;

            case R.id.btn_watch_on_youtube:
                openInYoutubeApp();
                break;
            default:
                break;
        }

    }


    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // Tab order matches the content switcher: details is child 0, related is child 1.
        if (checkedId == R.id.rb_details) {
            contentSwitcher.setDisplayedChild(0);
        } else if (checkedId == R.id.rb_relatred) {
            contentSwitcher.setDisplayedChild(1);
        }
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoInfo selectedVideo = relatedVideos.get(position);

        // The index is set to the clicked position before the queue is rebuilt from relatedVideos
        // in the same order, so it points at the clicked video in the new queue. Example: clicking
        // position 4 makes the related list the queue with index 4, and next then goes to its
        // entry 5.
        PlaybackQueue.getInstance().index = position;
        PlaybackQueue queue = PlaybackQueue.getInstance();
        if (!queue.queue.isEmpty()) {
            queue.queue.clear();
        }
        queue.queue.addAll(relatedVideos);
        PlaybackQueue.getInstance().setCurrentVideo(selectedVideo);
        PlaybackQueue extrasQueue = PlaybackQueue.getInstance();
        if (!extrasQueue.extras.isEmpty()) {
            extrasQueue.extras.clear();
        }
        // Adding an empty list is a no-op, so extras simply ends up empty.
        extrasQueue.extras.addAll(new ArrayList<>());
        // Same refresh sequence as onCreate, with the layout and hide loop reapplied first.
        applyFullscreenUi();
        startUiHideThread();
        updateNavigationButtons();
        updatePlaylistButtons();
        displayVideoExtras();
        stopPlayback();
        playerSwitcher.setDisplayedChild(0);
        youtubeOverlayLayout.setVisibility(View.GONE);
        resetPlayerSwitcher();
        loadYoutubeVideo(PlaybackQueue.getInstance().current.data.get("youtube_id"));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onBackPressed() {
        // The YouTube view is released before any ad, so no playback continues behind the
        // interstitial.
        youTubePlayerView.release();

        // Show an interstitial ad before leaving when one is ready.
        if (AdConfig.getInstance().canShowAd(this) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(this, new InterstitialListener() {
                @Override
                public void proceed(Activity activity, int requestCode) {
                    VideoPlayerActivity.this.finish();
                }
            }, 4456658);
        } else {
            finish();
        }
    }


    @Override
    public final void onRotationChanged(int degrees) {
        // 90 or 270 degrees set fullscreen false and toggleOrientation then flips it to true and
        // applies landscape; 0 or 180 set it true and the toggle applies portrait.
        setFullscreenState(degrees != 90 && degrees != 270);
        toggleOrientation();
    }


    /* ****************** Class Methods ******************** */

    public final void loadYoutubeVideo(@NonNull String videoId) {
        // A ready player loads the next video itself; the one listener serves every video.
        if (youTubePlayer != null) youTubePlayer.loadVideo(videoId, 0);
        // Guards against adding a second listener, which would load each video twice and add a
        // second set of button listeners.
        if (youTubePlayerListener != null) return;
        youTubePlayerListener = new YouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                VideoPlayerActivity.this.youTubePlayer = youTubePlayer;
                // Loads the queue's current id, not the id given to the first call, so the video
                // is right even if the queue changed before the player became ready.
                youTubePlayer.loadVideo(PlaybackQueue.getInstance().current.data.get("youtube_id"), 0);

                // The nav buttons get their listeners only here, because those listeners need the
                // ready player.
                nextButton.setOnClickListener(new NextVideoListener(VideoPlayerActivity.this, youTubePlayer));
                previousButton.setOnClickListener(new PreviousVideoListener(VideoPlayerActivity.this, youTubePlayer));
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                // Auto-advance on end happens only when the queue's autoAdvance flag is set.
                if (PlaybackQueue.getInstance().autoAdvance && state == PlayerConstants.PlayerState.ENDED) {
                    VideoPlayerActivity.playNextVideo(VideoPlayerActivity.this, youTubePlayer);
                    Log.d("ABD", "print state when end " + state);
                }
            }

            @Override
            public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {
            }

            @Override
            public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                // Player errors are only logged; no retry or fallback is made here.
                Log.d(logTag, "YT error -> "  + error.toString());

            }

            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
            }

            @Override
            public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
            }
        };

        // Added once; every later video is loaded through the same player and listener.
        youTubePlayerView.addYouTubePlayerListener(youTubePlayerListener);
    }


    public final void startUiHideThread() {

        // Start UI hide thread.
        if ((uiHideThread == null) || uiHideThread.isInterrupted()) {
            // run() posts itself back to a Handler created on the calling thread, so after the
            // first pass it runs every 100 ms on the UI thread, not on this Thread. Interrupting
            // the Thread does not stop them; each pass first checks that its loop is still current.
            uiHideThread = new Thread(new Runnable() {

                // Class Variables
                View rootView = findViewById(android.R.id.content).getRootView();
                // Created while the Runnable is constructed, so it posts to the thread that called
                // startUiHideThread.
                final Handler handler = new Handler();
                // Prevents showing the controller again on each pass while the bars are still
                // visible from the previous show.
                boolean hideUiAllowed = true;
                // The Thread this loop was started on, taken at its first pass.
                Thread ownThread;


                @Override
                public void run() {

                    // The first pass runs on the new Thread itself, so ownThread keeps that Thread
                    // as the loop's identity for all later passes posted through the handler.
                    if (ownThread == null) ownThread = Thread.currentThread();
                    // Ends once a pause has cleared uiHideThread or a resume has started another.
                    if (ownThread != uiHideThread) return;

                    // Schedule next execution.
                    handler.postDelayed(this, 100);

                    // If the UI visibility is not already set to hide.
                    if ((rootView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) && (mediaController != null) && (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                        try {
                            // When the bars become visible and the controller is hidden, the
                            // controller shows for 3000 ms with the fullscreen flag cleared, and
                            // further shows are blocked until the bars are hidden again.
                            if ((mediaController.showing == false) && (hideUiAllowed)) {
                                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                getWindow().setAttributes(attrs);
                                // show presumably sets showing, in which case the finally below
                                // leaves the bars visible on this pass; passes during the 3000 ms
                                // skip here, and the first pass after the controller hides goes
                                // through the finally and restores fullscreen.
                                mediaController.show(3000);
                                hideUiAllowed = false;
                            }
                        }
                        catch (WindowManager.BadTokenException ex) {
                            /* The window can be gone while events still arrive. */
                            if (mediaController.showing == true)
                                return;
                        }
                        finally {
                            // Hide the ui again unless the controller is showing.
                            if (mediaController.showing == false) {
                                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                getWindow().setAttributes(attrs);
                                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                                hideUiAllowed = true;
                            }
                        }
                    }
                    else if (Configuration.ORIENTATION_PORTRAIT == orientation)  {
                        // Portrait only re-arms the flag, so the next landscape pass can show the
                        // controller again.
                        hideUiAllowed = true;
                    }
                    else if ((rootView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) && (mediaController != null) && (orientation == Configuration.ORIENTATION_PORTRAIT)) {
                        try {
                            if ((mediaController.showing == false) && (hideUiAllowed)) {
                                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                getWindow().setAttributes(attrs);
                                mediaController.show(3000);
                                hideUiAllowed = false;
                            }
                        }
                        catch (WindowManager.BadTokenException ex) {
                            /* The window can be gone while events still arrive. */
                            if (mediaController.showing == true)
                                return;
                        }
                        finally {
                            // Same restore as the landscape branch: fullscreen flag back on,
                            // navigation hidden, and another show allowed.
                            if (mediaController.showing == false) {
                                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                getWindow().setAttributes(attrs);
                                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                                hideUiAllowed = true;
                            }
                        }
                    }

                }

            });
            uiHideThread.start();
        }
    }


    @Override
    public final void finish() {

        // If the hideUi thread is running, interrupt it.
        if (uiHideThread != null)
            uiHideThread.interrupt();

        // The loop's handler passes stop only once uiHideThread no longer matches, which onPause
        // does by clearing the field.
        super.finish();
    }


    public final void applyFullscreenUi() {

        // Orientation values other than landscape and portrait change nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!getResources().getBoolean(R.bool.isTablet)) {
                // Tablets keep the details panel beside the player in landscape; phones give the
                // whole screen to the player.
                detailLayout.setVisibility(View.GONE);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // The controller is hidden in both orientations, so it never stays over a layout it
            // was not shown for.
            mediaController.hide();

            headerLayout.setVisibility(View.GONE);

        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            detailLayout.setVisibility(View.VISIBLE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            mediaController.hide();


            headerLayout.setVisibility(View.VISIBLE);


        }

    }


    public final void pausePlayback() {

        if (videoView != null) {
            // The saved position lets a later onPrepared resume from the same point.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        mediaController.updatePlayPauseButton();
        progressBar.setVisibility(View.GONE);
    }


    public final void stopPlayback() {
        if (videoView != null) {
            // Only a playing video is stopped; a paused VideoView is left as it is.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        }

    }


    public final void toggleOrientation() {
        // Flips from the current fullscreen flag: off requests landscape, on requests portrait.
        if (fullscreen == false) {
            setFullscreenState(true);
            applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            setFullscreenState(false);
            applyOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }


    public final void setFullscreenState(boolean fullscreen) {
        // The comparison only skips writing an equal value; the result is the same as a plain
        // assignment.
        if (this.fullscreen != fullscreen)
            this.fullscreen = fullscreen;
    }


    public final void resetPlayerSwitcher() {
        playerSwitcher.setDisplayedChild(0);
    }


    public final void applyOrientation(int orientation) {

        Log.d(logTag, "onOrientationChanged called");

        // Tablets always get the landscape layout whatever value is passed, and their requested
        // orientation is not changed here.
        if (getResources().getBoolean(R.bool.isTablet)) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            boolean fullscreen = true;
            // On phones any value other than portrait is treated as landscape, and the requested
            // orientation follows the sensor within that axis.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                fullscreen = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            setFullscreenState(fullscreen);
        }

        // The parameter shadows the field, so the possibly adjusted value is stored explicitly
        // before the layout is applied.
        this.orientation = orientation;

        applyFullscreenUi();
    }


    public final void openInYoutubeApp() {
        // The overlay shows before the launch and stays visible if it fails; the refresh sequence
        // on the next video hides it again.
        youtubeOverlayLayout.setVisibility(View.VISIBLE);
        try {
            // ACTION_VIEW on a watch URL goes to whichever installed app handles it; a failure to
            // launch is printed only.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + PlaybackQueue.getInstance().current.data.get("youtube_id")));
            this.startActivity(appIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateNavigationButtons() {

        Log.d(logTag, "changeNextPreviousState called");

        // Example with 3 entries: index 0 enables next only, index 1 enables both, index 2 enables
        // previous only; a single entry disables both.
        if (PlaybackQueue.getInstance().queue.size() ==  1) {
            nextButton.setEnabled(false);
            previousButton.setEnabled(false);
        } else if (!((PlaybackQueue.getInstance().queue.size() - 1) == PlaybackQueue.getInstance().index)){

            if (PlaybackQueue.getInstance().index == 0) {
                nextButton.setEnabled(true); previousButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true); previousButton.setEnabled(true);
            }
        }
        else if ((PlaybackQueue.getInstance().queue.size() - 1) == PlaybackQueue.getInstance().index) {
            nextButton.setEnabled(false); previousButton.setEnabled(true);
        }

        // Backgrounds follow the enabled state just set, so disabled buttons also look disabled.
        nextButton.setBackground(getResources().getDrawable(nextButton.isEnabled() ? R.drawable.btn_next_tab: R.drawable.btn_next_disable_tab));
        previousButton.setBackground(getResources().getDrawable(previousButton.isEnabled() ? R.drawable.btn_previous_tab : R.drawable.btn_previous_disable_tab));

    }

    public final void displayVideoExtras() {
        Log.d("VideoPlayerActivity:","---------------------displayVideoExtras--------------");
        // Every detail comes from the current video's map; the date and view count go through
        // FormatUtils.
        String title = PlaybackQueue.getInstance().current.data.get("video_title");
        headingView.setText(title);
        titleView.setText(title);
        durationView.setText(PlaybackQueue.getInstance().current.data.get("duration"));
        viewCountView.setText(FormatUtils.formatViewCount(PlaybackQueue.getInstance().current.data.get("view_count")));
        uploadDateView.setText(FormatUtils.formatIsoDateTime(PlaybackQueue.getInstance().current.data.get("uploaded")));
        String related = PlaybackQueue.getInstance().current.data.get("related");
        // A fetch starts only when the video has a "related" value, asking for page 1; without one
        // the previous related list stays in place. Results come back through onSuccess.
        if (related != null) new RelatedVideoFetcher(this, this, RelatedVideoFetcher.buildUrl(this, related, 1, null));
        // On phones the details tab is reselected for every new video, and onSuccess switches to
        // related once results arrive.
        if (!getResources().getBoolean(R.bool.isTablet) && (videoOptionsGroup.getCheckedRadioButtonId() != R.id.rb_details)) {
            videoOptionsGroup.check(R.id.rb_details);
        }
    }


    public final void updatePlaylistButtons() {

        // If this video is in the current playlist, then display "Remove from Playlist" button.
        if (PlaybackQueue.getInstance().playlistMode == 1) {
            // The entries are reloaded on each call, and the playlist at the queue's playlistIndex
            // is the one checked.
            playlists = globals.loadPlaylistEntries(this);
            playlistVideos = playlists.get(PlaybackQueue.getInstance().playlistIndex).second;
            boolean videoExistsInPlaylist = false;
            // Linear scan by YouTube id, stopping at the first match. Example: ids a, b, c with
            // current b give index 1 and show the remove button.
            for (int i = 0, n = playlistVideos.size(); i < n; i++) {
                String recentID = playlistVideos.get(i).get("youtube_id");
                if (recentID.equals(PlaybackQueue.getInstance().current.data.get("youtube_id"))) {
                    currentPlaylistIndex = i;
                    videoExistsInPlaylist = true;
                    break;
                }
            }

            if (videoExistsInPlaylist == true) {
                addToPlaylistButton.setVisibility(View.GONE);
                removeFromPlaylistButton.setVisibility(View.VISIBLE);
            }
            else {
                currentPlaylistIndex = -1;
                addToPlaylistButton.setVisibility(View.VISIBLE);
                removeFromPlaylistButton.setVisibility(View.GONE);
            }
        } else {
            // Outside playlist mode the video is never treated as part of a playlist, so only the
            // add button shows.
            currentPlaylistIndex = -1;
            addToPlaylistButton.setVisibility(View.VISIBLE);
            removeFromPlaylistButton.setVisibility(View.GONE);
        }
    }

}
