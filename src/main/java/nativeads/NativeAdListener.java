/*
 * Shows a delivered native ad: binds it into the TemplateView given at construction, then makes
 * that template visible.
 */
package nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import mobile.indiatvshowz.ads.nativetemplates.TemplateView;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView view;

    public NativeAdListener(TemplateView view) {
        this.view = view;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);

        // Binding comes before the visibility change, so the template is shown with the ad already
        // in it.
        view.setNativeAd(nativeAd);
        view.setVisibility(View.VISIBLE);
    }
}
