/*
 * Requests search suggestions for a query and delivers them as a MatrixCursor with _ID and
 * "suggestion" columns. The constructor builds the URL from a string resource plus the query and
 * queues a GET. SuggestionResponseListener fills this fetcher's cursor and calls the callback,
 * while SuggestionErrorListener only toasts.
 */
package app.network.loaders;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

public final class SuggestionFetcher {
	public final String tag = SuggestionFetcher.class.getName();
	public static interface SuggestionCallback {
		public void onSuggestionsReady(MatrixCursor suggestionsCursor);
	}
	public final Context context;
	public final SuggestionCallback callback;

	/**
	 * With the defaults "" and 0, every suggestion matches the prefix and substring(0) keeps it
	 * whole, so the listener only trims it.
	 */
	public String prefixToStrip = "";
	public int prefixLength = 0;

	public final MatrixCursor cursor;
	public SuggestionFetcher(FragmentActivity activity,
			SuggestionCallback callback, String query) {
		String[] cols = new String[] {
				BaseColumns._ID, "suggestion"};
		this.context = activity;
		this.callback = callback;
		this.prefixToStrip = "";
		this.prefixLength = 0;
		
		Globals globals = (Globals) activity.getApplicationContext();
		this.cursor = new MatrixCursor(cols);
		// The query is appended exactly as given; no URL encoding happens here.
		String url = activity.getResources().getString(
				R.string.URL_YOUTUBE_SUGGESTIONS)
				+ query;
		
		Log.d(tag, "suggetion url " + url);
		
		if (NetworkUtils.showNoInternetDialogIfOffline(activity)) {
			StringRequest strRequest = new StringRequest(Request.Method.GET, url,
						new SuggestionResponseListener(this, url),
						new SuggestionErrorListener(this));
				// Uses a 15000 ms initial timeout with Volley's default retry count and backoff.
				strRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				globals.addToRequestQueue(strRequest);
		} else {
			callback.onSuggestionsReady(cursor);
		}
	}
}
