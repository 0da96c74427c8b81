/*
 * Parses a search response into SearchSuggestion entries in the loader's shared results list. It
 * then binds the fragment's list view to those results, with a new adapter and a new click
 * listener, whether or not parsing succeeded.
 */
package app.movies;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.suggestions.SearchSuggestion;

// Handles the movie search suggestion response from the server
public final class SuggestionResponseListener implements Response.Listener<String> {

	public final MovieSuggestionLoader owner;
    public final String url;

	public SuggestionResponseListener(MovieSuggestionLoader owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onResponse(String response) {
		Log.d(this.owner.tag, "API : " + this.url.toString().trim());
		Log.d(this.owner.tag, "API response : " + response.toString().trim());

		ArrayList<SearchSuggestion> results = this.owner.results;

		// A trimmed body equal to error_in_response, in any letter case, skips parsing, so the
		// list is rebound with the results it already held.
		if (!response.trim().equalsIgnoreCase("error_in_response")) {
			try {
				// Clearing comes before parsing, so a JSONException partway through leaves only
				// the entries added before it, or none if the data array is missing.
				results.clear();
				JSONObject obj = new JSONObject(response.trim());
				JSONArray array = obj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					String id = array.getJSONObject(i).getString("movie_id");
					String title = array.getJSONObject(i).getString("movie_title");

					Log.d("printval","check data - "+id);
					SearchSuggestion suggestion = new SearchSuggestion(id, title);
					results.add(suggestion);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		MovieSuggestionLoader.SuggestionListener listener = this.owner.listener;

		// The listener is cast to MovieFragment, and any other implementation would throw
		// ClassCastException.
		if (listener != null) {
			((MovieFragment) listener).listView
					.setAdapter(new SearchSuggestionAdapter(((MovieFragment) listener).requireActivity(), results));

			((MovieFragment) listener).listView
					.setOnItemClickListener(new MovieItemClickListener((MovieFragment) listener, results));

		} else {
			Log.d(this.owner.tag,"YoutubeSuggestion listener == null");
		}
	}
}
