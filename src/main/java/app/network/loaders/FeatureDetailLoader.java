/*
 * Issues one request in a chain that fills each entry of the shared FeaturedRegistry list with
 * videos. Construction picks the URL from the type: type 1 reads the entry's stored playlist URL,
 * and any other type formats a video-detail URL from the given ids and the stored API key.
 * FeaturedResponseListener and FeaturedErrorListener then build the next loader, advancing index,
 * until the last entry. At that point they prune empty entries and tell FeaturedFragment.
 */
package app.network.loaders;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import featured.FeaturedFragment;
import featured.FeaturedItem;
import featured.FeaturedRegistry;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

public final class FeatureDetailLoader {

    public final String tag;
    public final FeatureCallback callback;
    public final Context context;
    /**
     * This is not final because the listeners increment it before passing it to the next loader.
     */
    public int index;
    public final int type;

    /**
     * type 1 fetches the stored playlist URL for index; any other type fetches video details for
     * the ids in videoIds.
     */
    public FeatureDetailLoader(Context context, FeatureCallback callback, int index, int type, String videoIds) {
        this.tag = FeatureDetailLoader.class.getName();
        this.context = context;
        this.callback = callback;
        this.index = index;
        this.type = type;
        Globals globals = (Globals) context.getApplicationContext();

        String url;
        if (this.type == 1) {
            FeaturedRegistry registry = FeaturedRegistry.getInstance();
            // index must be within the registry list, or get throws.
            FeaturedItem featuredItem = registry.featuredItems.get(index);
            url = featuredItem.playlistUrl;
        } else {
            // The API key comes from Globals.entryMap under android_youtube_api_key, and the ids
            // string is inserted as given.
            url = String.format(context.getString(R.string.youtube_get_video_detail_api), videoIds, globals.entryMap.get("android_youtube_api_key"));
        }
        // Check internet connection
        if (NetworkUtils.showNoInternetDialogIfOffline(context)) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new FeaturedResponseListener(this, url), new FeaturedErrorListener(this));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            globals.addToRequestQueue(stringRequest);
        } else {
            // Offline, the chain stops here and the fragment is told, so it does not wait on.
            ((FeaturedFragment) callback).onListLoaded(FeaturedRegistry.getInstance().featuredItems.size() > 0);
        }
    }

    public interface FeatureCallback {
    }

}
