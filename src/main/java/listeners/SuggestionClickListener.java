/*
 * Handles taps on an artist suggestion list in CastActivity. The tapped artist opens either at
 * once or after an interstitial. An interstitial shows only when AdConfig allows one now and the
 * shared InterstitialManager holds a loaded ad. InterstitialDismissListener later calls the
 * manager's listener with the manager's activity and position, and that call comes back to proceed
 * here.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.ads.InterstitialManager;
import app.suggestions.SearchSuggestion;
import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.cast.CastActivity;

/**
 * Handles taps on the artist suggestion list, showing an interstitial before opening the artist
 * when one is available.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener, InterstitialListener {
    public final CastActivity activity;
    public final ArrayList<SearchSuggestion> items;

    public SuggestionClickListener(CastActivity activity, ArrayList<SearchSuggestion> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Both checks must pass. A loaded ad is skipped during the minimum gap, and an allowed ad
        // is skipped when none has loaded.
        if (AdConfig.getInstance().canShowAd(activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(activity, this, position);
        } else proceed(activity, position);
    }

    @Override
    public void proceed(Activity act, int position) {
        // Uses the stored activity rather than the act argument; the two are the same object when
        // the call comes from onItemClick.
        CastActivity.openSuggestedActor(activity, items, position);
    }
}
