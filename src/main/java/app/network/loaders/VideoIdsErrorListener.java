/*
 * Handles a failure of either request in a related-video load by posting work to the UI thread of
 * the fetcher's activity. The cast holds because the fetcher's context is the FragmentActivity
 * given to RelatedVideoFetcher. It reports onError(null) with a short toast, except for
 * related-video search URLs.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.app.Activity;
import android.widget.Toast;

import android.util.Log;

import com.android.volley.VolleyError;

public final class VideoIdsErrorListener implements Response.ErrorListener {
        public final RelatedVideoFetcher fetcher;
        public final String[] urls;

        public VideoIdsErrorListener(RelatedVideoFetcher fetcher, String[] urls) {
                this.fetcher = fetcher;
                this.urls = urls;
        }


        @Override
        public final void onErrorResponse(VolleyError error) {
                ((Activity) fetcher.context).runOnUiThread(new Runnable() {
                        public void run() {
                                Log.d("MACYMIND", "ERROR : ");

                                // urls is the first request's URL even when the second request
                                // failed. A related-video search load therefore fails silently,
                                // with no callback and no toast.
                                if (!urls[0].contains("com/youtube/v3/search?relatedToVideoId="))
                                {
                                        fetcher.callback.onError(null);
                                        Toast.makeText(fetcher.context, "No videos found", Toast.LENGTH_SHORT).show();
                                }
                        }
                });
        }
}
