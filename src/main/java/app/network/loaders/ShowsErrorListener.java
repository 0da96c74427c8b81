/*
 * Handles a failed shows request by dismissing the loader's HUD and showing a connection toast,
 * without calling the callback.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import com.android.volley.VolleyError;

public final class ShowsErrorListener
implements Response.ErrorListener {
    public final ShowsLoader loader;

    public ShowsErrorListener(ShowsLoader showsLoader) {
        this.loader = showsLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // ShowsLoader sets this before the listener exists.
        this.loader.progressDialog.dismiss();
        Toast.makeText(this.loader.context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
    }
}
