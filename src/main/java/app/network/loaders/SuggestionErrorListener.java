/*
 * Handles a failed suggestion request by showing a long connection toast only. The fetcher's
 * callback is not called, so the caller gets no cursor for that query.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import com.android.volley.VolleyError;

public final class SuggestionErrorListener implements Response.ErrorListener {
        public final SuggestionFetcher fetcher;
        public SuggestionErrorListener(SuggestionFetcher fetcher) {
                this.fetcher = fetcher;
        }

        @Override
        public final void onErrorResponse(VolleyError error) {
                Toast.makeText(fetcher.context,
                                "Check your internet connection. May be its not responding..!",
                                Toast.LENGTH_LONG).show();
        }
}
