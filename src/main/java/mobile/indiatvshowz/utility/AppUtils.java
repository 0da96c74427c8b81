/*
 * Static helpers and process-wide static state shared across the app. The main path starts in
 * showAddPlaylistDialog, which shows a custom dialog for one VideoInfo. Its add button makes that
 * video the PlaybackQueue's current video, then opens showConfirmDialog with a PlaylistAdapter
 * list whose row taps go to PlaylistChoiceListener, and that listener reads the queue's current
 * video, so the queue must be set first. The other helpers check the network, read and write ints
 * in the "sp" preferences file (isPurchased reads through getIntPreference), pick bounded random
 * ints, detect tablets and lock phones to portrait.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import android.util.Log;

import featured.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.details.Photo;

import playback.PlaybackQueue;
import playback.PlaylistAdapter;

import app.ads.RemoteConfig;

public final class AppUtils {
    /**
     * The static fields below live for the whole process and have no synchronization; the final
     * lists keep one instance each and can change only in place.
     */
    public static int counter = 0;
    public static Fragment currentFragment;
    public static final ArrayList<Object> objectList = new ArrayList<>();
    public static boolean flag = false;
    public static int counterA, counterB, counterC, counterD;
    public static int counterM, counterN;
    public static List<Photo> photos = new ArrayList<>();
    public static final ArrayList<Integer> intListJ = new ArrayList<>();
    public static final ArrayList<Integer> intListK = new ArrayList<>();
    public static final ArrayList<Integer> intListL = new ArrayList<>();
    /** 1 once the splash has started loading. */
    public static int launchState;
    public static int adShown;
    public static Dialog pendingDialog;
    public static int retryCount;
    /** The drawer selection, and the fragment made for it. */
    public static int currentSelection;
    public static final ArrayList<Object> cache = new ArrayList<>();
    public static ArrayList movies = new ArrayList();
    public static int adPosition;
    public static final ArrayList<Integer> adPositions = new ArrayList<>();
    public static final ArrayList<Integer> nativeAdPositions = new ArrayList<>();
    public static int rowSize;
    /** Set when a new drawer selection should clear the search. */
    public static boolean resetSearch;


    public AppUtils() {
    }

    /**
     * The dialog cannot be cancelled, so only its three buttons close it; context must be an
     * Activity whose application context is a Globals, because both casts happen when the add
     * button is tapped. A sticker of 1 hides the movie detail button.
     */
    public static void showAddPlaylistDialog(final Context context, final VideoInfo videoInfo, int sticker) {

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(R.layout.dialog_add_playlist);
        TextView tv_video_name = dialog.findViewById(R.id.tv_video_name);
        LinearLayout ll_start_playlist = dialog.findViewById(R.id.btn_add_to_playlist);

        LinearLayout llMovieDetail = dialog.findViewById(R.id.btn_movie_detail);

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        // The title is read from the "video_title" key of the video's data map.
        tv_video_name.setText((String) videoInfo.data.get("video_title"));
        if (sticker == 1) {
            llMovieDetail.setVisibility(View.GONE);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.cancel();
            }
        });

        ll_start_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Offline, the helper shows the no-internet dialog and the chooser does not open.
                if (NetworkUtils.showNoInternetDialogIfOffline(context)) {
                    // Setting the current video here is required, because the chooser's listeners
                    // add PlaybackQueue.current.data rather than the videoInfo passed in.
                    PlaybackQueue playbackQueue = PlaybackQueue.getInstance();
                    playbackQueue.setCurrentVideo(videoInfo);
                    PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
                } else return;

                Context ctx = context;
                Globals app = (Globals) ctx.getApplicationContext();
                // Row taps in the chooser go to this listener, with which equal to the tapped row
                // index.
                DialogInterface.OnClickListener listener = new PlaylistChoiceListener(ctx, app);
                PlaylistAdapter playlistAdapter = new PlaylistAdapter((Activity) ctx);
                String chooserTitle = "Add to Playlist";
                SpannableString spannableString = new SpannableString(chooserTitle);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                spannableString.setSpan(foregroundColorSpan, 0, chooserTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                showConfirmDialog(ctx, spannableString.toString(), playlistAdapter, listener);
                // The first dialog is closed only after the chooser is shown, so the chooser
                // remains as the only dialog.
                dialog.cancel();
            }
        });
        llMovieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog closes before navigation; any exception from reading the id or
                // starting the activity is logged under "MovieError" and dropped.
                dialog.cancel();
                try {
                    String string = videoInfo.data.get("movie_id");
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    // Only the movie id is carried; the name and url extras are empty strings.
                    intent.putExtra("m_id", string);
                    intent.putExtra("m_name", "");
                    intent.putExtra("m_url", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.d("MovieError", "Errrorrr  : " + e.getMessage());
                }


            }
        });
        dialog.show();
    }

    /**
     * Builds a list dialog from the adapter and forwards each row tap, with its index, to
     * listener. A row tap does not close the dialog here, so listener must dismiss it;
     * PlaylistChoiceListener does so first.
     */
    public static void showConfirmDialog(Context context, String string, PlaylistAdapter adapter, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(string);
        DialogInterface.OnClickListener proxy = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, which);
            }
        };

        // Checked item 0 sets up a single-choice list.
        builder.setSingleChoiceItems(adapter, 0, proxy);
        DialogInterface.OnClickListener listenerProxy = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Cancel only dismisses the dialog and never reaches listener.
        builder.setNegativeButton("Cancel", listenerProxy);
        // Back and outside touches do not cancel; only Cancel or a row closes it.
        builder.setCancelable(false);
        builder.create().show();

    }

    /**
     * Returns true only when the int stored under the in-app product key is 0, which also covers a
     * missing key since it reads as 0, and RemoteConfig reports nativeAds equal to 1. Any nonzero
     * stored value returns false whatever the remote config says.
     */
    public static boolean isPurchased(Context context) {

        if (getIntPreference(context, context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
            Log.d("Native", "---------check purchase------------");
            if (RemoteConfig.getInstance().nativeAds == 1) {
                Log.d("Native", "---------check Native remote config------------");
                return true;
            } else {
                return false;
            }

        } else
            return false;
    }

    /**
     * Only Wi-Fi or mobile data count; any other active network type, no active network, or an
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {

                // connected over Wi-Fi or mobile data
                return true;
            }
        } catch (Exception e) {
            // Failures are logged and the method falls through to false.
            Log.d("Utils", e.getMessage());
        }
        return false;
    }


    /**
     * Returns a uniform int from 0 to min(max, 3) inclusive: max 5 gives nextInt(4), so 0 to 3,
     * and max 0 gives 0. max must be at least 0, because nextInt throws IllegalArgumentException
     * for a bound of 0 or less.
     */
    public static int randomUpToThree(int max) {
        if (max >= 3)
            max = 3;
        int min = 0;
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Same as randomUpToThree with a caller-chosen cap: max 10 and cap 4 give nextInt(5), so 0 to
     * 4. The same rule holds: the clamped max must not be negative.
     */
    public static int randomUpTo(int max, int cap) {
        if (max >= cap)
            max = cap;
        int min = 0;
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Reads from the private "sp" file that setIntPreference writes; a missing key returns 0.
     */
    public static int getIntPreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public static void lockPortraitOnPhone(Activity activity) {
        if (!isTablet(activity)) {
            // Tablets keep their current orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    // A large (3) or xlarge (4) screen size class counts as a tablet
    public static boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        boolean isXLarge;

        // The mask keeps only the size bits, because screenLayout also carries other flags that
        // would break a plain equality test.
        isXLarge = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean isLarge;

        isLarge = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isXLarge || isLarge;
    }

    /**
     * commit writes synchronously on the calling thread, so the value is stored when this returns;
     * its success flag is ignored.
     */
    public static void setIntPreference(int value, Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
