package mobile.indiatvshowz.playlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.j0_2;

import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;

import playlist.PlaylistFragment;

import adpolicy.AdPolicy;

import callbacks.AdCloseCallback;

/**
 * Hosts the playlist screen: one PlaylistFragment in R.id.fraglay, a banner ad and an optional
 * interstitial on back.
 */
public class PlaylistActivity extends BaseActivity {

    public f.a_2 actionBar;
    @Override
    public final void onBackPressed() {
        AdPolicy.getInstance().getClass();
        // The interstitial is shown only when the ad policy allows it and one is already loaded;
        // otherwise back is handled at once.
        if (AdPolicy.canShowAd(this) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(this, new AdCloseCallback() {
                @Override
                public final void onAdClosed(Activity activity, int i) {
                    PlaylistActivity playlistActivity = PlaylistActivity.this;
                    // Navigation waits for the ad to close, so the activity is not finished or
                    // popped while the ad is on screen.
                    if (playlistActivity.R().F() == 0) {
                        playlistActivity.finish();
                    } else {
                        i0_2 childFragmentManager = playlistActivity.R();
                        childFragmentManager.x(childFragmentManager.new n_2(-1, 0), false);
                    }
                }
            }, 445858);
        } else {
            // With an empty back stack back leaves the screen; otherwise only the top fragment
            // entry is popped.
            if (this.R().F() == 0) {
                this.finish();
            } else {
                i0_2 childFragmentManager = R();
                childFragmentManager.x(childFragmentManager.new n_2(-1, 0), false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setUpActivity(this);

        setContentView(R.layout.activity_playlist);

        actionBar = this.U();
        String title = "Playlist";
        actionBar.b(title);
        actionBar.a(true);

        j0_2 fragmentManager = this.R();
        fragmentManager.getClass();
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(fragmentManager);
        PlaylistFragment playlistFragment = new PlaylistFragment();
        String tag = null;
        // The fragment is added without a back stack entry, so the first back press with it
        // showing finishes the activity.
        backStackRecord.c(R.id.fraglay, playlistFragment, tag, 1);
        backStackRecord.f();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar up arrow behaves like the back key, including the interstitial check.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The banner is reloaded on every resume, not just once in onCreate.
        BannerAdLoader.load(this, (LinearLayout) this.findViewById(mobile.indiatvshowz.R.id.adContainer));
    }
}
