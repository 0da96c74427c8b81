/*
 * Builds the shows-by-channel URL and, when the network check passes, issues its GET request
 * during construction. The loader holds the state that ShowsResponseListener and
 * ShowsErrorListener read: tag, context, callback and the loading HUD they dismiss.
 */
package app.network.loaders;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import app.support.ProgressHud;

public final class ShowsLoader {

    public final String tag;
    public ProgressHud progressDialog;
    public final Context context;
    public final ShowsCallback callback;

    public ShowsLoader(FragmentActivity activity, final ShowsCallback callback, int channel_id) {

        this.tag = ShowsLoader.class.getName();

        this.context = activity;
        this.callback = callback;

        // The application object must be a Globals, because it supplies the app version and the
        // request queue.
        Globals globals = (Globals) activity.getApplicationContext();

        String serverName = activity.getResources().getString(R.string.ServerName);
        String urlShow = activity.getResources().getString(R.string.URL_ShowsByChannel);
        Object[] formatArgs = new Object[]{channel_id, ((Globals) activity.getApplicationContext()).getAppVersion(), Globals.packageName};
        // Format fields in order: channel id, app version, Globals.packageName.
        String url = serverName + String.format(urlShow, formatArgs);

        // Check internet connection
        if (NetworkUtils.showNoInternetDialogIfOffline(activity)) {

            // The HUD is created only on this path, which is also the only one that creates the
            // listeners that dismiss it.
            this.progressDialog = ProgressHud.showLoading(activity);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new ShowsResponseListener(this, url), new ShowsErrorListener(this));
            // This gives a 15-second initial timeout with Volley's default retries and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            globals.addToRequestQueue(stringRequest);
        } else {
            callback.getClass();
        }
    }

    /**
     * This is a marker type with no methods, and ShowsResponseListener casts it to
     * ShowListFragment.
     */
    public interface ShowsCallback {
    }

}
