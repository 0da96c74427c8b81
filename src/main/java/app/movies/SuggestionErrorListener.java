/*
 * Shows a long Toast about the connection for any Volley error and ignores the error's details, so
 * the results list and the fragment's list view stay as they were.
 */
package app.movies;

import android.widget.Toast;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SuggestionErrorListener implements Response.ErrorListener {

	public final Context owner;

	public SuggestionErrorListener(Context owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Toast.makeText(this.owner, "Check your internet connection. May be its not responding..!", 
                        Toast.LENGTH_LONG).show();
    }
}
