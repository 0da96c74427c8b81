package featured;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.q2_2;

public final class AdLoadedListener implements z4.b_2.c_2
{
    public final FeaturedFragment owner;
    @Override
    public void a(m20 ad)
    {
        q2_2.c(owner.tag, "SUCCESS");
        // The drawable is created but not used.
        ColorDrawable colorDrawable = new ColorDrawable(0xff000000);
        // The ad is stored in a static field, shared by every fragment instance and replaced by
        // the next load.
        FeaturedFragment.nativeAd = ad;
    }

    public AdLoadedListener(final FeaturedFragment owner)
    {
        this.owner = owner;
    }
}
