/*
 * Handles a failed channels request by dismissing the loader's HUD and showing a connection toast,
 * without telling the callback.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import com.android.volley.VolleyError;

public final class ChannelsErrorListener
implements Response.ErrorListener {
    public final ChannelLoader loader;

    public ChannelsErrorListener(ChannelLoader channelLoader) {
        this.loader = channelLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // ChannelLoader sets this before it creates the listener.
        this.loader.progressDialog.dismiss();
        Toast.makeText(this.loader.context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
    }
}
