// Stands in for the ads SDK's native-ad renderer (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public class ct0 {
    public static final ImageView.ScaleType k = ImageView.ScaleType.CENTER_INSIDE;
    public us0 c;
    public ps0 d;
    public ss i;
    public Executor h;
    public Images j;

    public static void b(RelativeLayout.LayoutParams params, int rule) {
    }

    public boolean c(ViewGroup container, boolean video) {
        return false;
    }

    public interface Images {
        at a();
    }
}
