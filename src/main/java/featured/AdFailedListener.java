/*
 * Handles a failed native ad load: logs FAIL under the owning fragment's tag and clears
 * FeaturedFragment's static nativeAd.
 */
package featured;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import android.util.Log;

public final class AdFailedListener extends AdListener {
    public final FeaturedFragment owner;
    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        Log.d(owner.tag, "FAIL");
        FeaturedFragment.nativeAd = null;
    }

    public AdFailedListener(final FeaturedFragment owner)
    {
        super();
        this.owner = owner;
    }
}
