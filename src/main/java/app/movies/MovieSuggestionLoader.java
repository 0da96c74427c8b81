/*
 * Starts a movie search as a side effect of construction. It builds the searchMovies URL from the
 * server name, the query and the language id. It then either queues a Volley GET, or, when the
 * network check returns false, binds the fragment's list to the current results. A queued request
 * ends in SuggestionResponseListener, which refills the shared results and rebinds the list, or in
 * SuggestionErrorListener, which only shows a toast.
 */
package app.movies;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;
import app.suggestions.SearchSuggestion;

public final class MovieSuggestionLoader {

    public final String tag = MovieSuggestionLoader.class.getName();
    /**
     * Shared with SuggestionResponseListener, which clears and refills it; it is still empty when
     * the offline branch binds it.
     */
    public final ArrayList<SearchSuggestion> results = new ArrayList<>();
    public final Context context;
    public final SuggestionListener listener;

    public MovieSuggestionLoader(FragmentActivity activity, MovieFragment fragment, String query) {

        this.context = activity;
        this.listener = fragment;

        final Globals globals = (Globals) activity.getApplicationContext();
        // The query comes encoded from the fragment, and the language id from the application's Globals.
        String url = globals.getString(mobile.indiatvshowz.R.string.ServerName) + "v1/searchMovies.php?q=" + query + "&language_id=" + globals.getLanguageId() +
                "&platform=android&v=5.6&appid=YOUR_APP_ID";

        Log.d(this.tag, "suggetion url " + url);

        if (NetworkUtils.showNoInternetDialogIfOffline(activity)) {
            SuggestionResponseListener responseListener = new SuggestionResponseListener(this, url);
            SuggestionErrorListener errorListener = new SuggestionErrorListener(this.context);

            StringRequest strReq = new StringRequest(Request.Method.GET, url, responseListener, errorListener);

            // The timeout is 15000 ms, with Volley's default retry count and backoff multiplier.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            strReq.setRetryPolicy(policy);

            globals.addToRequestQueue(strReq);
        } else {
            fragment.listView
                    .setAdapter(new SearchSuggestionAdapter(fragment.requireActivity(), this.results));

            fragment.listView
                    .setOnItemClickListener(new MovieItemClickListener(fragment, this.results));
        }
    }

    /**
     * Declares no methods, and SuggestionResponseListener casts the held instance to
     * MovieFragment.
     */
    public interface SuggestionListener {
    }
}
