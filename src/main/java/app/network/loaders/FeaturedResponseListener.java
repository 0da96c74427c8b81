/*
 * Handles each successful response in the featured chain started by FeatureDetailLoader. A body
 * with a result key fills the current entry from data. A body without it is read through
 * pageInfo.totalResults and items: a type 1 response yields video ids for a follow-up type 2
 * request on the same entry, and a type 2 response fills the entry. The chain then advances to the
 * next entry, or at the last entry prunes empty entries and reports to FeaturedFragment once.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.content.Context;
import android.widget.Toast;

import android.util.Log;

import java.util.ArrayList;

import featured.FeaturedFragment;
import featured.FeaturedItem;
import featured.FeaturedRegistry;
import featured.VideoInfo;

import mobile.indiatvshowz.http.ContentJsonParser;

import org.json.JSONException;
import org.json.JSONObject;


public final class FeaturedResponseListener
implements Response.Listener<String> {
    public final FeatureDetailLoader loader;
    public final String url;

    public FeaturedResponseListener(FeatureDetailLoader featureDetailLoader, String url) {
        this.loader = featureDetailLoader;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        String videoIds;
        FeatureDetailLoader featureDetailLoader = this.loader;
        String tag = featureDetailLoader.tag;
        Context context = featureDetailLoader.context;
        // The query string is left out of the log because it carries the API key
        Log.d(tag, "API  (" + featureDetailLoader.index + "): " + this.url.toString().trim().split("\\?")[0]);
        Log.d(tag, "API response (" + featureDetailLoader.index + "): " + response.toString().trim());

        // The sentinel body skips parsing but still advances the chain below.
        if (!response.trim().equalsIgnoreCase("error_in_response")) {
            JSONObject jobj;
            try {
                jobj = new JSONObject(response.trim());
                if (jobj.has("result")) {
                    Log.d(tag, "normal parsing");
                    // A result other than "true" leaves the entry's items unchanged.
                    if (!jobj.getString("result").equalsIgnoreCase("true")) {
                        Log.d(tag, "result false");
                    } else {
                        Log.d(tag, "Result True");
                        FeaturedItem featuredItem = FeaturedRegistry.getInstance().featuredItems.get(featureDetailLoader.index);
                        ArrayList<VideoInfo> videos = ContentJsonParser.parseYoutubeVideos(context, jobj.getJSONArray("data"));
                        featuredItem.items = videos;
                    }
                } else {
                    Log.d(tag, "Getfeature Youtube parsing");
                    // A count of zero skips both cases, and a missing pageInfo or items throws
                    // into the catch.
                    if (Integer.parseInt(jobj.getJSONObject("pageInfo").getString("totalResults")) > 0) {
                        // Subtracting one maps type 1 to case 0 and type 2 to case 1, and any
                        // other type matches neither case.
                        switch (featureDetailLoader.type - 1) {
                            case 0: {
                                Log.d(tag, "ITEMS");
                                videoIds = ContentJsonParser.extractVideoIds(jobj.getJSONArray("items"));
                                // With no ids, the break leads on to the advance below, so the
                                // entry keeps its current items.
                                if (videoIds == null || videoIds.isEmpty())
                                    break;
                                Log.d(tag, "CALL API");
                                new FeatureDetailLoader(featureDetailLoader.context, featureDetailLoader.callback, featureDetailLoader.index, 2, videoIds);
                                // Returning here leaves index unchanged so that the type 2
                                // response fills the same entry, and advancing happens only after
                                // that response.
                                return;
                            }
                            case 1: {
                                Log.d(tag, "Video Detail API");
                                FeaturedItem featuredItem = FeaturedRegistry.getInstance().featuredItems.get(featureDetailLoader.index);
                                ArrayList<VideoInfo> videos = ContentJsonParser.parseYoutubePlaylistItems(context, jobj.getJSONArray("items"));
                                featuredItem.items = videos;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log.d(tag, "GetFeatured --  check error " + e.toString());
                e.printStackTrace();
                // After a parsing failure the chain still advances below.
                Toast.makeText(context, "Sorry, Parsing problem", Toast.LENGTH_SHORT).show();
            }
        }

        // Unless the return above was taken, this advances by one entry and starts that entry's
        // type 1 request with no ids.
        if (featureDetailLoader.index < FeaturedRegistry.getInstance().featuredItems.size() - 1) {
            featureDetailLoader.index++;
            Log.d(tag, "GetFeatured --  index No - " + featureDetailLoader.index);
            new FeatureDetailLoader(featureDetailLoader.context, featureDetailLoader.callback, featureDetailLoader.index, 1, null);
        } else {
            int i = 0;
            // i is only incremented when an entry is kept, because a removal shifts the next entry
            // into slot i. For example, item counts [0, 3, 0] leave only the entry with 3.
            while (i < FeaturedRegistry.getInstance().featuredItems.size()) {
                FeaturedItem featuredItem = FeaturedRegistry.getInstance().featuredItems.get(i);
                int count = featuredItem.items.size();
                Log.d(tag, "GetFeatured --  BABA - " + count);
                if (count == 0) {
                    FeaturedRegistry.getInstance().featuredItems.remove(i);
                    Log.d(tag, "Delete this Featured entry (" + i + "): ");
                    continue;
                }
                Log.d(tag, "Featured item count (" + i + "): " + count);
                i++;
            }
            Log.d(tag, "All request done, now download extras and return to calling activity");
            // FeaturedFragment receives false when every entry was removed.
            boolean hasFeatureditems = FeaturedRegistry.getInstance().featuredItems.size() > 0;

            ((FeaturedFragment) featureDetailLoader.callback).onListLoaded(hasFeatureditems);
        }
    }
}
