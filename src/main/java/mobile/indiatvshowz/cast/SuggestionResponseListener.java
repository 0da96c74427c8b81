/*
 * Volley success listener for one artist-suggestion request. It parses the reply's "data" array
 * into the owner's shared results list. It then rebuilds the cast screen's list view over that
 * same list object. The owner's activity is cast to CastActivity, so this listener fits only
 * loaders started from that screen.
 */
package mobile.indiatvshowz.cast;

import com.android.volley.Response;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import org.json.JSONObject;

import app.movies.SearchSuggestionAdapter;
import app.suggestions.SearchSuggestion;
import listeners.SuggestionClickListener;

// Handles the artist search suggestion response from the server
public final class SuggestionResponseListener implements Response.Listener<String> {

	public final ArtistSuggestionLoader owner;
	public final String url;

	public SuggestionResponseListener(ArtistSuggestionLoader owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onResponse(String response) {
		Log.d(this.owner.tag, "API response : " + response.trim());
		ArrayList<SearchSuggestion> results = this.owner.results;
		// The literal "error_in_response" body keeps the results as they are.
		if (!response.trim().equalsIgnoreCase("error_in_response")) {
			try {
				// The list is cleared before parsing, so each reply replaces the previous
				// suggestions. If the JSON fails partway, the list keeps whatever entries were
				// read before the failure, and those are what get shown.
				results.clear();
				JSONArray array = new JSONObject(response.trim()).getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					results.add(new SearchSuggestion(array.getJSONObject(i).getString("artist_id"),
							array.getJSONObject(i).getString("artist_name")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		CastActivity activity = (CastActivity) this.owner.activity;
		// A fresh adapter and click listener are set on every reply, including the error body.
		// Both are bound to the same list object.
		activity.listView.setAdapter(new SearchSuggestionAdapter(activity, results));
		activity.listView.setOnItemClickListener(new SuggestionClickListener(activity, results));
	}
}
