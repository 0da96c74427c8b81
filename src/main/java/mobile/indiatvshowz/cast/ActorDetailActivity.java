/*
 * Shows one artist's detail screen. onCreate binds the views and sets up three horizontal lists,
 * then starts ArtistDetailTask if the intent carries an "m_id" extra and the device is online. The
 * task downloads the artist JSON on a background thread, and onPostExecute fills the birth line,
 * biography, poster, photos, videos and films on the main thread. The parsed photos are kept both
 * in actorPhotos and in the shared static AppUtils.photos, which onResume points back at this
 * artist's list. castVideo and openMovie start playback or open a movie screen for a chosen item,
 * and back or home may show an interstitial before finishing.
 */
package mobile.indiatvshowz.cast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import android.util.Log;
import com.google.gson.Gson;

import featured.VideoInfo;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.details.ArtistDetail;
import mobile.indiatvshowz.cast.details.ArtistModel;
import mobile.indiatvshowz.cast.details.Movie;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.details.Photo;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;

import org.json.JSONObject;

import app.movies.FilmAdapter;
import app.movies.VideoAdapter;
import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;
import app.support.ProgressHud;
import app.movies.PhotoAdapter;
import callbacks.InterstitialListener;
import nativeads.NativeAdViewLoader;
import playback.PlaybackQueue;
import config.AdConfig;
import mobile.indiatvshowz.videolist.SearchState;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ActorDetailActivity extends BaseActivity {
    public TextView actorNameView;
    public TextView birthPlaceView;
    public TextView bornHeaderView;
    public TextView biographyView;
    /**
     * Read from the "m_id" extra and appended as is to the request URL; it stays null when the
     * extra is absent, and then no fetch runs.
     */
    public String actorId;

    public RecyclerView photosList;
    public RecyclerView filmsList;
    public RecyclerView videosList;

    public ImageView posterView;
    public ImageView blurView;

    public ProgressHud progressDialog;
    public TextView photoLabelView;

    public TextView filmLabelView;
    public TextView viewAllFilmsView;

    public TextView videoLabelView;
    public TextView viewAllVideosView;

    public ActorDetailActivity self;
    /**
     * Its videos list collects the fetched videos and is the queue handed to PlaybackQueue in
     * castVideo.
     */
    public SearchState mediaHolder;

    /**
     * Replaced in onPostExecute before the video adapter is built from it, so an adapter position
     * passed to castVideo indexes this same list.
     */
    public ArrayList<VideoInfo> videos = new ArrayList<>();
    /**
     * Starts empty and is replaced by the parsed photos after the fetch, so until then onResume
     * hands an empty list to AppUtils.photos.
     */
    private ArrayList actorPhotos = new ArrayList();
    public LinearLayout mainView, nativeAdView;


    // ===========================
    //  ** Override Methods **


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.lockPortraitOnPhone(this);
        setContentView(R.layout.activity_actor_detail);
        // Kept so the inner task and listeners can pass the activity as a Context.
        this.self = this;
        this.mediaHolder = new SearchState();

        String movieTitle = getIntent().getStringExtra("m_name");
        getSupportActionBar().setTitle(movieTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.actorNameView = (TextView) findViewById(R.id.tv_actorname);
        this.birthPlaceView = (TextView) findViewById(R.id.tv_placename);
        this.bornHeaderView = (TextView) findViewById(R.id.tv_bornheader);
        this.photoLabelView = (TextView) findViewById(R.id.tv_photo);

        this.posterView = (ImageView) findViewById(R.id.iv_poster);
        this.blurView = (ImageView) findViewById(R.id.iv_blur);
        this.biographyView = (TextView) findViewById(R.id.tv_detail);
        this.filmsList = (RecyclerView) findViewById(R.id.rv_films);
        this.videosList = (RecyclerView) findViewById(R.id.rv_videos);
        this.photosList = (RecyclerView) findViewById(R.id.rv_photos);
        this.videoLabelView = (TextView) findViewById(R.id.tv_video);

        this.filmLabelView = (TextView) findViewById(R.id.tv_film);
        this.viewAllFilmsView = (TextView) findViewById(R.id.tv_viewall_film);
        this.viewAllVideosView = (TextView) findViewById(R.id.tv_viewall_video);

        mainView = (LinearLayout) findViewById(R.id.main_view);
        nativeAdView = (LinearLayout) findViewById(R.id.native_view);

        LinearLayoutManager filmsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.filmsList.setLayoutManager(filmsLayoutManager);

        LinearLayoutManager videosLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.videosList.setLayoutManager(videosLayoutManager);

        LinearLayoutManager photosLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.photosList.setLayoutManager(photosLayoutManager);


        NativeAdViewLoader.getInstance().view = null;
        if (getIntent().getStringExtra("m_id") != null) {
            // Shown only when an id is present; it is dismissed when offline, after the videos are
            // bound, or in the task's catch block.
            this.progressDialog = ProgressHud.showLoading(self);
            actorId = getIntent().getStringExtra("m_id");
            Log.d("AAA", "actor id : " + actorId);
            actorNameView.setText(getIntent().getStringExtra("m_name"));
            // The fetch starts only when the device is online; when offline the loading indicator
            // is taken down at once.
            if (NetworkUtils.showNoInternetDialogIfOffline(this)) {
                new ArtistDetailTask().execute();
            } else progressDialog.dismiss();
        }

        // The container stays visible and is filled only when AppUtils.isPurchased returns true;
        // otherwise it is hidden.
        nativeAdView.setVisibility(View.VISIBLE);
        if (AppUtils.isPurchased(ActorDetailActivity.this)) {

            NativeAdViewLoader.getInstance().loadInto(ActorDetailActivity.this, nativeAdView);
        } else {
            nativeAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from another detail screen, the photo viewer shows this artist's photos again.
        AppUtils.photos = actorPhotos;
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        BannerAdLoader.load(this, (LinearLayout) findViewById(R.id.adContainer));
    }

    @Override
    public final void onBackPressed() {

        // Both checks must pass; finishing is then deferred to the listener's proceed callback,
        // and otherwise the activity finishes at once.
        if (AdConfig.getInstance().canShowAd(this) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(this, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {
                    ActorDetailActivity.this.finish();
                }
            }, 445666);

        } else {
            finish();
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar up button through onBackPressed so it gets the same
                // interstitial handling as the back key.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // ===========================
    //  ** Asynctask **

    public final class ArtistDetailTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it; it
         * stays null if the call throws IOException.
         */
        public String responseJson;
        public final ActorDetailActivity activity = ActorDetailActivity.this;


        @Override
        public final Void doInBackground(Void... params) {

            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // The base address comes from the ServerName string resource, and actorId is
            // concatenated into the query without encoding.
            requestBuilder.url(getString(R.string.ServerName) + "v1/getArtistDetail.php?language_id=1&artist_id="
                    + actorId + "&platform=android&v=5.6&appid=YOUR_APP_ID");
            requestBuilder.get();
            Request request = requestBuilder.build();
            try {
                // execute() blocks until the response arrives, which is allowed here because
                // doInBackground runs off the main thread; string() reads the whole body.
                responseJson = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @SuppressLint("SetTextI18n")
        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                Gson gson = new Gson();
                // A null or malformed body throws here, which is caught below, so no view is filled
                // and the loading indicator is taken down.
                ArtistModel artistModel = gson.fromJson(String.valueOf(new JSONObject(responseJson)), ArtistModel.class);
                final ArtistDetail artistDetail = artistModel.getData().getArtistDetail();
                // Both counts arrive as strings; a non-numeric value throws NumberFormatException,
                // which the handler below catches.
                int movieCount = Integer.parseInt(artistDetail.getMovieCount());
                int videoCount = Integer.parseInt(artistDetail.getVideoCount());

                // Values of two characters or fewer count as missing. With place "Mumbai" and date
                // "05-03-1970" the line reads "05 March, 1970 in Mumbai"; a null field throws and
                // lands in the catch below.
                if (artistDetail.getBirthPlace().length() > 2) {
                    if (artistDetail.getBirthDate().length() > 2) {
                        birthPlaceView.setText(formatBirthDate(artistDetail.getBirthDate()) + " in " + artistDetail.getBirthPlace());
                    } else {
                        birthPlaceView.setText(artistDetail.getBirthPlace());
                    }
                } else {
                    // With both values missing, the header is blanked as well so that no empty
                    // section label remains.
                    if (artistDetail.getBirthDate().length() <= 2) {
                        bornHeaderView.setText("");
                        birthPlaceView.setText("");
                    } else {
                        birthPlaceView.setText(formatBirthDate(artistDetail.getBirthDate()));
                    }
                }
                // A short biography leaves the view with whatever text the layout gave it.
                if (artistDetail.getBiography().length() > 2)
                    biographyView.setText(artistDetail.getBiography());
                // When AppUtils.photos still refers to actorPhotos, as onResume sets it, this also
                // empties that list before both names are pointed at the new one.
                AppUtils.photos.clear();
                ArrayList<Photo> photos = ContentJsonParser.convertCastPhotos(artistModel.getData().getPhotos());
                AppUtils.photos = photos;
                actorPhotos = photos;

                //Image from Poster
                String posterUrl = null;
                // The loop never breaks, so the last photo flagged "1" wins; with none flagged,
                // posterUrl stays null.
                for (Photo photo : photos) {
                    if (photo.getIsCoverImage().equals("1")) {
                        posterUrl = photo.getSmallImageUrl();
                    }
                }
                Glide.with(self).asBitmap().load(posterUrl).into(new ActorImageTarget(this));

                // The strip appears only with two or more photos. For zero or one photo the label
                // is cleared and the list gets no adapter. The adapter receives a second parsed
                // copy, not the photos list above.
                if (artistModel.getData().getPhotos().size() > 1) {
                    photosList.setAdapter(new PhotoAdapter(self, ContentJsonParser.convertCastPhotos(artistModel.getData().getPhotos()), new PhotoClickListener(this)));
                } else {
                    photoLabelView.setText("");
                }


                posterView.setOnClickListener(new CoverPhotoClickListener(this));

                //Working on videos

                if (artistModel.getData().getVideos().size() > 0)
                    videoLabelView.setVisibility(View.VISIBLE);
                else
                    videoLabelView.setVisibility(View.GONE);


                // The button shows only when the server's total exceeds what was returned: 25
                // videos with 10 returned shows it, 10 with 10 hides it.
                if (videoCount > artistModel.getData().getVideos().size()) {
                    viewAllVideosView.setVisibility(View.VISIBLE);
                } else {
                    viewAllVideosView.setVisibility(View.GONE);
                }
                viewAllVideosView.setOnClickListener(new VideosClickListener(this, artistDetail));
                // Clearing empties the previous list object before the field is pointed at the
                // newly parsed one.
                videos.clear();
                videos = ContentJsonParser.convertActorVideos(self, artistModel.getData().getVideos());
                // Adds to mediaHolder.videos without clearing it first; that list becomes the
                // playback queue in castVideo.
                mediaHolder.videos.addAll(videos);

                videosList.setAdapter(new VideoAdapter(self, videos, 1, false, new VideoClickListener(this)));
                // The spinner goes away and the content appears once videos are bound, before the
                // film section. A later failure reaches the catch, which dismisses again behind
                // its null check.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                mainView.setVisibility(View.VISIBLE);

                //Working with movies

                if (artistModel.getData().getMovies().size() > 0)
                    filmLabelView.setVisibility(View.VISIBLE);
                else
                    filmLabelView.setVisibility(View.GONE);

                viewAllFilmsView.setOnClickListener(new FilmsClickListener(this, artistDetail));
                // Same rule as for videos: movieCount 12 with 5 films returned shows "view all".
                if (movieCount > artistModel.getData().getMovies().size()) {
                    viewAllFilmsView.setVisibility(View.VISIBLE);
                } else {
                    viewAllFilmsView.setVisibility(View.GONE);
                }

                // Gson fills List fields with an ArrayList by default, which makes this cast hold;
                // any other List type would throw ClassCastException, caught below.
                FilmAdapter filmAdapter = new FilmAdapter(self, (ArrayList<Movie>) artistModel.getData().getMovies(), new MovieClickListener(this, artistModel));
                filmsList.setAdapter(filmAdapter);


            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null) progressDialog.dismiss();
            }


        }
    }


    // ===========================
    //  ** Listeners **

    public void castVideo(final int pos) {

        // The tapped item comes from videos by position before the network check; an out-of-range
        // pos throws here uncaught.
        final VideoInfo videoInfo = videos.get(pos);
        if (NetworkUtils.showNoInternetDialogIfOffline(self)) {
            // Re-setting play-list with actor videos.
            PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
            // The tapped item is taken from videos, but the queue passed is mediaHolder.videos,
            // which holds every video added so far.
            PlaybackQueue.getInstance().startPlayback(self, videoInfo, mediaHolder.videos, true);
        }
    }


    public void openMovie(Movie movie) {


        // A null movie, a failing getter or a failing startActivity is only logged, and no screen
        // opens.
        try {
            String movieID = movie.getMovieId();
            String smallImageUrl = movie.getSmallImageUrl();
            String movieName = movie.getMovieTitle();

            // Passes the movie's id, title and small image URL as the extras "m_id", "m_name" and
            // "m_url".
            Intent in = new Intent(self, MovieDetailActivity.class);
            in.putExtra("m_id", movieID);
            in.putExtra("m_name", movieName);
            in.putExtra("m_url", smallImageUrl);
            startActivity(in);

        } catch (Exception e) {
            Log.d("MovieError", "Errrorrr  : " + e.getMessage());
        }

    }


    // ===========================
    //  ** Utility methods **


    public static String formatBirthDate(String birthDateString) {
        // New formatters are built on each call. Input "05-03-1970" yields "05 March, 1970" (month
        // name per default locale). Unparseable text returns null. Parsing is lenient by default,
        // so "32-01-2000" rolls over to "01 February, 2000".
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat targetFormat = new SimpleDateFormat("dd MMMM, yyyy");

        String formattedDate = null;

        try {
            Date date = originalFormat.parse(birthDateString);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


}
