// Stands in for the ads SDK's image asset view (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class ImageAssetView extends View {
    public ImageAssetView(Context context, ImageAsset image, RelativeLayout.LayoutParams params) {
        super(context);
        setLayoutParams(params);
    }
}
