/*
 * Handles a successful channels response for ChannelLoader. It dismisses the loader's HUD, then
 * either hands the parsed list to the ChannelListFragment behind the callback or asks that
 * fragment to show an error. Every path except the sentinel one ends in a call on that fragment.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import channels.ChannelListFragment;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.http.ContentJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelsResponseListener
implements Response.Listener<String> {
    public final ChannelLoader loader;
    public final String url;

    public ChannelsResponseListener(ChannelLoader channelLoader, String url) {
        this.loader = channelLoader;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        ChannelLoader channelLoader = this.loader;
        String tag = channelLoader.tag;
        ChannelLoader.ChannelsCallback callback = channelLoader.callback;
        Log.d(tag, "API : " + this.url.toString().trim());
        Log.d(channelLoader.tag, "API response : " + response.toString().trim());
        // The HUD is dismissed before any parsing so that no outcome leaves it showing.
        channelLoader.progressDialog.dismiss();

        // A trimmed body equal to this sentinel, in any letter case, gets only a connection toast.
        if (!response.trim().equalsIgnoreCase("error_in_response")) {
            JSONObject jobj;
            try {
                jobj = new JSONObject(response.trim());

                // A missing result key throws into the catch, and any value other than "true"
                // takes the error branch, which shows the error.info text.
                if (jobj.getString("result").equalsIgnoreCase("true")) {
                    ArrayList<HashMap<String, String>> channelList = ContentJsonParser.parseChannels(jobj.getJSONArray("data"));
                    // The callback must be a ChannelListFragment for this cast to succeed, and the
                    // list is assigned before showChannels is called.
                    ChannelListFragment fragment = (ChannelListFragment) callback;
                    fragment.channelList = channelList;
                    fragment.showChannels();
                } else {
                    JSONObject error = jobj.getJSONObject("error");
                    String msg = error.getString("info");
                    ((ChannelListFragment) callback).showError(msg);
                }
            } catch (JSONException e) {
                tag = channelLoader.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("getchannel -- check error ");
                sb.append(e.getMessage());
                Log.d(tag, sb.toString());
                e.printStackTrace();
                // This is also reached when data or error.info is missing, and the fragment then
                // gets a fixed message instead of the exception text.
                channelLoader.progressDialog.dismiss();
                ((ChannelListFragment) callback).showError("There is a problem on server.");
            }
        } else {
            Toast.makeText(channelLoader.context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
        }
    }
}
