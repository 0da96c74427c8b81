/*
 * Receives a loaded native ad, logs SUCCESS under the owning fragment's tag and stores the ad in
 * FeaturedFragment's static field.
 */
package featured;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;
import android.util.Log;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener
{
    public final FeaturedFragment owner;
    @Override
    public void onNativeAdLoaded(NativeAd ad)
    {
        Log.d(owner.tag, "SUCCESS");
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        // Static, so the ad is visible to every FeaturedFragment instance.
        FeaturedFragment.nativeAd = ad;
    }

    public AdLoadedListener(final FeaturedFragment owner)
    {
        this.owner = owner;
    }
}
