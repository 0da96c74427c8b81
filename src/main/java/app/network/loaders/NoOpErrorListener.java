/*
 * Volley error listener that discards every failure, for requests whose errors need no handling or
 * reporting.
 */
package app.network.loaders;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
        @Override
        public final void onErrorResponse(VolleyError error) {
                // do nothing
        }
}
