/*
 * Hosts the playlist screen. onCreate sets a fixed "Playlist" title with an up arrow and adds a
 * PlaylistFragment to the fraglay container, and each resume reloads the banner ad. Back and the
 * up arrow share one path, which may show an interstitial first and then either pops a fragment or
 * finishes the activity.
 */
package mobile.indiatvshowz.playlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;

import playlist.PlaylistFragment;

import config.AdConfig;

import callbacks.InterstitialListener;

public class PlaylistActivity extends BaseActivity {

    public ActionBar actionBar;
    /**
     * When ads are allowed and an interstitial is loaded, navigation waits until the ad listener
     * calls proceed; otherwise it happens at once. In both cases an empty back stack finishes the
     * activity and a non-empty one pops its top entry, such as one pushed by
     * Globals.replaceFragment.
     */
    @Override
    public final void onBackPressed() {
        if (AdConfig.getInstance().canShowAd(this) && InterstitialManager.getInstance().interstitial != null) {
            // The request code passed with this listener reaches proceed, which does not read it.
            InterstitialManager.getInstance().show(this, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {
                    PlaylistActivity playlistActivity = PlaylistActivity.this;
                    if (playlistActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        playlistActivity.finish();
                    } else {
                        playlistActivity.getSupportFragmentManager().popBackStack();
                    }
                }
            }, 445858);
        } else {
            if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.lockPortraitOnPhone(this);

        setContentView(R.layout.activity_playlist);

        actionBar = this.getSupportActionBar();
        String title = "Playlist";
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        PlaylistFragment playlistFragment = new PlaylistFragment();
        String tag = null;
        // Added without addToBackStack, so this fragment is the base screen and Back with a zero
        // count finishes the activity.
        fragmentManager.beginTransaction().add(R.id.fraglay, playlistFragment, tag).commit();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Routes the action bar up arrow through onBackPressed, so it gets the same ad and
        // back-stack handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the banner in adContainer is requested again each time the
        // screen returns to the foreground.
        BannerAdLoader.load(this, (LinearLayout) this.findViewById(mobile.indiatvshowz.R.id.adContainer));
    }
}
