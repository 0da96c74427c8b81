// Stands in for the ads SDK's native-ad renderer (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public class NativeAdRenderer {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public NativeAdOptions options;
    public NativeAdAssets assets;
    public MediaLayout mediaLayout;
    public Executor executor;
    public Images images;

    public static void addRule(RelativeLayout.LayoutParams params, int rule) {
    }

    public boolean fitsContainer(ViewGroup container, boolean video) {
        return false;
    }

    public interface Images {
        ImageAssetBinder getMainImage();
    }
}
