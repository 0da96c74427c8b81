/*
 * Callback that NativeAdViewLoader hands to AdLoader.forNativeAd: each loaded ad is bound into the
 * TemplateView found in the inflated layout, which is then set VISIBLE.
 */
package nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import mobile.indiatvshowz.ads.nativetemplates.TemplateView;

public class TemplateAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView view;

    public TemplateAdBinder(TemplateView view) {
        this.view = view;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        view.setNativeAd(unifiedNativeAd);
        view.setVisibility(View.VISIBLE);
    }
}
