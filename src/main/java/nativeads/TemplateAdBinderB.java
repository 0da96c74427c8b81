package nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.internal.ads.m20;

import mobile.indiatvshowz.ads.nativetemplates.TemplateView;

public class TemplateAdBinderB implements z4.b_2.c_2 {
    public final TemplateView view;

    public TemplateAdBinderB(TemplateView view) {
        this.view = view;
    }

    /**
     * Attaches the loaded ad before making the template visible, so it never shows without
     * content.
     */
    @Override
    public void a(m20 unifiedNativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        view.setNativeAd(unifiedNativeAd);
        view.setVisibility(View.VISIBLE);
    }
}
