/*
 * Builds an artist-search URL from the server name, the search key and the app's language id. It
 * then either queues a GET request, whose reply goes to SuggestionResponseListener and whose
 * failure goes to SuggestionErrorListener, or binds the activity's list to the suggestion list at
 * once. All work runs in the constructor, so creating an instance is what starts the lookup.
 */
package mobile.indiatvshowz.cast;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.util.Log;

import java.util.ArrayList;

import app.movies.SearchSuggestionAdapter;
import app.movies.SuggestionErrorListener;
import app.suggestions.SearchSuggestion;

import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import listeners.SuggestionClickListener;

/**
 * Used as an utility class for artist search with auto suggestion feature.
 **/
public final class ArtistSuggestionLoader {
    public final Host activity;
    public final Context context;
    public final String tag = ArtistSuggestionLoader.class.getName();
    /**
     * Starts empty; the else branch hands this same list to both the adapter and the click
     * listener, and the response listener can reach it through the loader passed to it.
     */
    public final ArrayList<SearchSuggestion> results = new ArrayList<SearchSuggestion>();


    /**
     * Constructor method
     *
     * @param context   activity context
     * @param activity  activity host
     * @param searchKey suggested word to search
     **/
    public ArtistSuggestionLoader(final CastActivity context, final CastActivity activity, final String searchKey) {
        this.context = context;
        this.activity = activity;

        // The application object must be Globals, or this cast throws ClassCastException.
        final Globals globals = (Globals) this.context.getApplicationContext();
        final String url = globals.getString(mobile.indiatvshowz.R.string.ServerName) + "v1/searchArtists.php?q=" + searchKey + "&language_id=" +
                globals.getLanguageId() + "&platform=android&v=5.6&appid=YOUR_APP_ID";

        Log.d(tag, "suggetion url " + url);

        // A true result queues the request; a false result skips the network and goes straight to
        // binding the list.
        if (NetworkUtils.showNoInternetDialogIfOffline(context)) {

            // The listener gets this loader and the URL it was built from, so the reply can be
            // tied back to this search.
            StringRequest request = new StringRequest(Request.Method.GET, url, new SuggestionResponseListener(this, url), new SuggestionErrorListener(context));
            // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            globals.addToRequestQueue(request);

        } else {
            // Nothing has filled results yet, so the list shows no suggestions and the click
            // listener sees an empty list.
            activity.listView.setAdapter(new SearchSuggestionAdapter(activity, results));
            activity.listView.setOnItemClickListener(new SuggestionClickListener(activity, results));
        }
    }

    /**
     * Screen that hosts the artist suggestion list.
     **/
    public interface Host {
    }
}
