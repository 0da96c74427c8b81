/*
 * Starts a two-step related-video load and builds paged request URLs. The constructor queues a GET
 * whose body goes to VideoIdsResponseListener. That listener queues a second request answered by
 * RelatedVideosResponseListener. Both listeners end by calling the RelatedVideoCallback stored
 * here, and they share this object's context, globals, callback and nextPageToken. buildUrl is a
 * static helper that appends paging parameters to a URL before it is passed in.
 */
package app.network.loaders;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

public final class RelatedVideoFetcher {
	public final String tag = RelatedVideoFetcher.class.getName();

	/**
	 * A callback interface that receives the fetched video list or an error.
	 */
	public interface RelatedVideoCallback {
		void onSuccess(String nextPageToken, ArrayList videoList);
		void onError(String error);
	}


	public Globals globals;
	public Context context;

	public RelatedVideoCallback callback;
	/**
	 * Set by VideoIdsResponseListener from the response's nextPageToken, or "" when absent, and
	 * forwarded to onSuccess only for YouTube-style item bodies.
	 */
	public String nextPageToken;
	/**
	 * Gates the toast RelatedVideosResponseListener shows for an "error_in_response" body; it
	 * defaults to showing it.
	 */
	public boolean showErrors = true;

	/**
	 * Create a new fetcher that requests the given playlist URL.
	 * 
	 * @param callback
	 *            -The callback that will be notified when JSON is ready.
	 */
	public RelatedVideoFetcher(FragmentActivity activity,
			RelatedVideoCallback callback, String playListURL) {
		// The constructor sends the request right away; when offline it reports onError(null)
		// synchronously.
		Log.d("LIMINAL"," playlist url "+ playListURL);
		this.context = activity;

		this.callback = callback;
		this.globals = (Globals) activity.getApplicationContext();
		if (NetworkUtils.showNoInternetDialogIfOffline(activity)) {
			
			
			// Kept in a one-element array that both listeners share, so VideoIdsErrorListener can
			// test the original URL and VideoIdsResponseListener can fetch it again.
			final String[] urls = new String[] { playListURL };
			Log.d("LIMINAL","check related url : "+ urls[0]);
			StringRequest strRequest = new StringRequest(Request.Method.GET, urls[0],
					new VideoIdsResponseListener(this, urls),
					new VideoIdsErrorListener(this, urls));
			this.globals.addToRequestQueue(strRequest);
		} else {
			callback.onError(null);
		}
	}


	/**
	 * Chooses the appended query by which configured prefix baseUrl starts with. Search and
	 * playlist-items URLs get the entryMap API key, 31 results and nextPageToken; any other URL
	 * gets startIndex and 31. So startIndex matters only in the last branch: startIndex 10 on a
	 * search URL is ignored.
	 */
	@SuppressLint("StringFormatMatches")
	public static String buildUrl(FragmentActivity activity, String baseUrl,
			int startIndex, String nextPageToken) {
        String pagingQuery = "";
        StringBuilder builder = null;
        int maxResults = 31;
		if (baseUrl.startsWith(activity
				.getString(R.string.youtube_SearchItem_url))) {
			builder = new StringBuilder(baseUrl);
			pagingQuery = String.format(
					activity.getString(R.string.URL_ToAppand_To_Search),
					((Globals) activity.getApplicationContext()).entryMap
							.get("android_youtube_api_key"), maxResults,
					nextPageToken);
		} else if (baseUrl.startsWith(activity
				.getString(R.string.youtube_PlaylistItems_url))) {
			builder = new StringBuilder(baseUrl);
			pagingQuery = String.format(activity
					.getString(R.string.URL_ToAppand_To_Playlist),
					((Globals) activity.getApplicationContext()).entryMap
							.get("android_youtube_api_key"), maxResults,
					nextPageToken);
		} else {
			builder = new StringBuilder(baseUrl);
			pagingQuery = String.format(
					activity.getString(R.string.URL_ToAppand),
					startIndex, maxResults);
		}

		return builder.append(pagingQuery).toString();
	}
}
