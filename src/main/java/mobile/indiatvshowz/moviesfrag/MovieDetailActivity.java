/*
 * Shows one movie's details, fetched in the background by DetailTask. onCreate binds the views,
 * shows the list image and a progress overlay, and starts the task only when the device is online.
 * onPostExecute parses the JSON, fills the text, the poster and the three lists, and reveals the
 * main view. It stores the cast and photos in fields that the click listeners and onResume read
 * later. It also keeps the video adapter, whose items playVideo and the play-all button use as the
 * queue.
 */
package mobile.indiatvshowz.moviesfrag;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import app.movies.CastAdapter;
import app.movies.PhotoAdapter;
import app.movies.VideoAdapter;
import app.support.ProgressHud;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.details.Celeb;
import mobile.indiatvshowz.moviesfrag.details.DetailModel;
import mobile.indiatvshowz.moviesfrag.details.MovieDetails;
import mobile.indiatvshowz.moviesfrag.details.Photo;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import playback.PlaybackQueue;

/**
 * Screen for one movie: reads "m_id", "m_name" and "m_url" from the launching intent, fetches the
 * movie's details and fills the poster, the story and credits, and the cast, photo and video lists.
 */
public class MovieDetailActivity extends BaseActivity {
    /**
     * This holds the same object as this. The listeners reach the screen through it or through
     * DetailTask.activity.
     */
    public MovieDetailActivity self;
    public String movieId;
    public ProgressHud progressDialog;
    public ImageView posterView;
    public TextView storyView, infoView;
    public RecyclerView castList, photosList, videosList;
    public View mainView, playAllButton;
    /**
     * This is null until the details have loaded. CelebClickListener reads it by the clicked
     * index.
     */
    public List<Celeb> celebs;
    /** This movie's photos, put back into AppUtils.photos whenever the screen comes back. */
    public List<Photo> photos;
    /**
     * The video list; its items are the queue that playVideo and "play all" hand to the player.
     */
    public VideoAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.lockPortraitOnPhone(this);
        setContentView(R.layout.activity_movie_detail);
        self = this;
        getSupportActionBar().setTitle(getIntent().getStringExtra("m_name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        posterView = findViewById(R.id.iv_poster);
        storyView = findViewById(R.id.tv_detail);
        infoView = findViewById(R.id.tv_info);
        castList = findViewById(R.id.rv_cast);
        photosList = findViewById(R.id.rv_photos);
        videosList = findViewById(R.id.rv_videos);
        mainView = findViewById(R.id.main_view);
        playAllButton = findViewById(R.id.btn_playall);
        // Cast and photos scroll sideways. Videos scroll as a plain vertical list.
        castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videosList.setLayoutManager(new LinearLayoutManager(this));
        // The list's image shows until the movie's own poster arrives.
        Glide.with(this).load(getIntent().getStringExtra("m_url")).into(posterView);

        movieId = getIntent().getStringExtra("m_id");
        // The overlay is shown before the connectivity check, so the offline branch must dismiss
        // it. Otherwise DetailTask's onPostExecute dismisses it.
        progressDialog = ProgressHud.showLoading(this);
        if (NetworkUtils.showNoInternetDialogIfOffline(this)) {
            new DetailTask().execute();
        } else progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // photos stays null until a load succeeds. Without this guard, a return to the screen
        // before that, or after a failed load, would null out the shared list.
        if (photos != null) {
            AppUtils.photos = photos;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen rather than going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the video at this index of the list, with the whole list as the queue.
     */
    public static void playVideo(MovieDetailActivity activity, int index) {
        // Nothing plays while offline. videoAdapter is set only after a successful load, and its
        // items supply the whole queue.
        if (NetworkUtils.showNoInternetDialogIfOffline(activity.self)) {
            PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
            PlaybackQueue.getInstance().startPlaybackAt(activity.self, index, activity.videoAdapter.items, true);
        }
    }

    /**
     * Fetches the movie's details (getMovieDetail) and fills the screen from them.
     */
    public final class DetailTask extends AsyncTask<Void, Void, String> {
        /**
         * This gives the click listeners the outer activity through the task they are built with.
         */
        public final MovieDetailActivity activity = MovieDetailActivity.this;

        @Override
        protected String doInBackground(Void... params) {
            // The movie id from the intent and the app's current language id are put into the
            // query. A missing id would be sent as the text "null".
            String url = getString(R.string.ServerName) + "v1/getMovieDetail.php?movie_id=" + movieId + "&language_id="
                    + ((Globals) getApplicationContext()).getLanguageId() + "&platform=android&v=5.6&appid=YOUR_APP_ID";
            try {
                // This blocks on the worker thread. The body is returned whatever the HTTP status,
                // and a network failure yields null instead.
                return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // The overlay closes first, so it is gone on the failure path as well as after
            // success.
            progressDialog.dismiss();
            DetailModel model = null;
            try {
                // Gson returns null for a null body and throws on malformed JSON. Both cases end
                // in the null check below, which shows a toast and leaves the main view hidden.
                model = new Gson().fromJson(body, DetailModel.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (model == null || model.getData() == null) {
                Toast.makeText(activity, "This movie could not be loaded.", Toast.LENGTH_LONG).show();
                return;
            }
            // The details object is used without a null check; only the model and its data are
            // checked.
            MovieDetails details = model.getData().getMovieDetails();
            Glide.with(activity).load(details.getPosterImageUrl()).into(posterView);
            storyView.setText(details.getStoryLine());
            // String concatenation prints any missing field as "null" in the credits text.
            infoView.setText("Release date: " + details.getReleaseDate() + "\nGenre: " + details.getGenre()
                    + "\nRating: " + details.getRating() + "\nCast: " + details.getCast() + "\nDirector: " + details.getDirector()
                    + "\nWriter: " + details.getWriter() + "\nMusic: " + details.getMusic() + "\nProducer: " + details.getProducer());

            celebs = details.getCelebs();
            castList.setAdapter(new CastAdapter(activity, celebs, new CelebClickListener(this)));
            // The photo viewer and the cover click read the photos from AppUtils.photos.
            AppUtils.photos = photos = details.getPhotos();
            photosList.setAdapter(new PhotoAdapter(activity, AppUtils.photos, new PhotoIndexCallback(this)));
            posterView.setOnClickListener(new CoverPhotoClickListener(this));

            videoAdapter = new VideoAdapter(activity, ContentJsonParser.convertMovieVideos(activity, model.getData().getVideos()),
                    1, AppUtils.isPurchased(activity), new VideoClickListener(this));
            videosList.setAdapter(videoAdapter);
            // With an empty video list the play-all button is hidden, so it can never start an
            // empty queue.
            playAllButton.setVisibility(videoAdapter.items.isEmpty() ? View.GONE : View.VISIBLE);
            playAllButton.setOnClickListener(new PlayAllClickListener(this));
            // The main view becomes visible only here, so a failed load leaves only the poster
            // from the intent.
            mainView.setVisibility(View.VISIBLE);
        }
    }
}
