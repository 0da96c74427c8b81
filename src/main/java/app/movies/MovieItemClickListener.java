/*
 * Handles taps in an AdapterView of search suggestions by opening the tapped movie's detail screen
 * through MovieFragment.openMovieDetail. When AdConfig allows ads and an interstitial is loaded,
 * the screen opens only in the ad's proceed callback.
 */
package app.movies;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import callbacks.InterstitialListener;
import config.AdConfig;
import app.ads.InterstitialManager;

import java.util.ArrayList;

public final class MovieItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Must hold SearchSuggestion objects, because openMovieDetail casts each entry it reads.
     */
    public final ArrayList items;
    public final MovieFragment fragment;

    public MovieItemClickListener(MovieFragment fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id)
    {
        if(AdConfig.getInstance().canShowAd(fragment.requireActivity()) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(fragment.requireActivity(), new InterstitialListener() {
                @Override
                public void proceed(Activity act, int requestCode) {
                    MovieFragment.openMovieDetail(fragment,items,position);
                }
            }, 777469);
        } else MovieFragment.openMovieDetail(fragment,items,position);
    }
}
