package mobile.indiatvshowz.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The box a native ad shows in: setNativeAd puts the ad's headline in it. Until then it is empty
 * and takes no room.
 */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Each call replaces any earlier headline; nativeAd must not be null.
        this.nativeAd = nativeAd;
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        // Emptied first so that only one headline is ever shown.
        removeAllViews();
        addView(headline);
    }
}
