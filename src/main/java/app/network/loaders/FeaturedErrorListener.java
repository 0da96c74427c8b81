/*
 * On a failed featured request, moves the chain on to the next registry entry as a type 1 request.
 * At the last entry it instead prunes entries with no videos and reports to FeaturedFragment. A
 * failure on a type 2 request also skips to the next entry, leaving that entry's items as they
 * were.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.util.Log;

import featured.FeaturedFragment;
import featured.FeaturedRegistry;

import com.android.volley.VolleyError;

public final class FeaturedErrorListener
implements Response.ErrorListener {
    public final FeatureDetailLoader loader;

    public FeaturedErrorListener(FeatureDetailLoader featureDetailLoader) {
        this.loader = featureDetailLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FeatureDetailLoader featureDetailLoader = this.loader;
        Log.d(featureDetailLoader.tag, error.getMessage());
        if (featureDetailLoader.index < FeaturedRegistry.getInstance().featuredItems.size() - 1) {
            int nextIndex = ++featureDetailLoader.index;
            new FeatureDetailLoader(featureDetailLoader.context, featureDetailLoader.callback, nextIndex, 1, null);
            return;
        }
        // Reached at the last index only: as after a response, empty entries are pruned and the
        // fragment is told once.
        for (int i = FeaturedRegistry.getInstance().featuredItems.size() - 1; i >= 0; i--) {
            // Walking from the end keeps removals from shifting entries that have not been checked
            // yet, so item counts [2, 0, 0] leave only the first entry.
            if (FeaturedRegistry.getInstance().featuredItems.get(i).items.size() == 0) {
                FeaturedRegistry.getInstance().featuredItems.remove(i);
            }
        }
        boolean hasItems = FeaturedRegistry.getInstance().featuredItems.size() > 0;

        ((FeaturedFragment) featureDetailLoader.callback).onListLoaded(hasItems);
    }
}
