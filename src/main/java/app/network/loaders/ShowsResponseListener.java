/*
 * Handles a successful shows response for ShowsLoader. After dismissing the loader's HUD, it gives
 * the parsed shows to the ShowListFragment behind the callback, or has that fragment show either
 * the server's error or a fixed message. Only the sentinel body ends with a toast instead.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import channels.ChannelItem;
import app.shows.ShowListFragment;

import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.http.ContentJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowsResponseListener
implements Response.Listener<String> {
    public final ShowsLoader loader;
    public final String url;

    public ShowsResponseListener(ShowsLoader showsLoader, String url) {
        this.loader = showsLoader;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        ShowsLoader showsLoader = this.loader;
        String tag = showsLoader.tag;
        ShowsLoader.ShowsCallback callback = showsLoader.callback;
        Log.d(tag, "API : " + this.url.toString().trim());
        Log.d(tag, "API response : " + response.toString().trim());
        showsLoader.progressDialog.dismiss();

        // A trimmed body equal to this sentinel, in any letter case, gets only a connection toast.
        if (!response.trim().equalsIgnoreCase("error_in_response")) {
            JSONObject jobj;
            try {
                jobj = new JSONObject(response.trim());

                // A missing result key throws into the catch, and any value other than "true"
                // shows error.info.
                if (jobj.getString("result").equalsIgnoreCase("true")) {
                    ArrayList<ChannelItem> shows = ContentJsonParser.parseShows(jobj.getJSONArray("data"));
                    // The callback must be a ShowListFragment for this cast to succeed, and shows
                    // is assigned before updateAdapter is called.
                    ShowListFragment fragment = (ShowListFragment) callback;
                    fragment.shows = shows;
                    fragment.updateAdapter();
                } else {
                    JSONObject error = jobj.getJSONObject("error");
                    String msg = error.getString("info");
                    ((ShowListFragment) callback).showError(msg);
                }
            } catch (JSONException e) {
                tag = showsLoader.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("Getshow -- check error ");
                sb.append(e.getMessage());
                Log.d(tag, sb.toString());
                e.printStackTrace();
                // This is also reached when data or error.info is missing, and the fragment then
                // shows a fixed message rather than the exception text.
                showsLoader.progressDialog.dismiss();
                ((ShowListFragment) callback).showError("There is a problem on server.");
            }
        } else {
            Toast.makeText(showsLoader.context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
        }
    }
}
