/*
 * Builds the channels-by-category URL and, when the network check passes, issues its GET request
 * as soon as the loader is constructed. The loader holds the state that ChannelsResponseListener
 * and ChannelsErrorListener read: its tag, context, callback and the loading HUD they dismiss.
 * Nothing is returned, and results reach the callback through those listeners.
 */
package app.network.loaders;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import app.support.ProgressHud;

public final class ChannelLoader {
    public final String tag;
    public ProgressHud progressDialog;
    public final Context context;
    public final ChannelsCallback callback;

    public ChannelLoader(FragmentActivity activity, ChannelsCallback callback, String category_id) {
        this.tag = ChannelLoader.class.getName();
        this.context = activity;
        this.callback = callback;
        // The application object must be a Globals, because it supplies the app version and the
        // request queue.
        Globals globals = (Globals) activity.getApplicationContext();

        String serverName = activity.getResources().getString(R.string.ServerName);
        String urlChannels = activity.getResources().getString(R.string.URL_ChannelsByCategory);

        Object[] formatArgs = new Object[]{category_id, ((Globals) activity.getApplicationContext()).getAppVersion(), Globals.packageName};
        // The string resource's format fields are filled in order: category id, app version, then
        // Globals.packageName.
        String url = serverName + String.format(urlChannels, formatArgs);

        Log.d(this.tag, "" + ("Channels By Category URL: " + url));
        // Check internet connection
        if (NetworkUtils.showNoInternetDialogIfOffline(activity)) {
            // The HUD is created only on this path, which is also the only path that creates the
            // listeners that dismiss it.
            this.progressDialog = ProgressHud.showLoading(activity);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new ChannelsResponseListener(this, url), new ChannelsErrorListener(this));
            // This gives a 15-second initial timeout with Volley's default retries and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            globals.addToRequestQueue(stringRequest);
        } else {
            callback.getClass();
        }
    }

    /**
     * This is a marker type with no methods, and ChannelsResponseListener casts the instance to
     * ChannelListFragment to deliver results.
     */
    public interface ChannelsCallback {
    }

}
