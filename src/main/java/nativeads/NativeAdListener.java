package nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.internal.ads.m20;

import mobile.indiatvshowz.ads.nativetemplates.TemplateView;

public class NativeAdListener implements z4.b_2.c_2 {
    public final TemplateView view;

    public NativeAdListener(TemplateView view) {
        this.view = view;
    }

    @Override
    public void a(m20 nativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);

        view.setNativeAd(nativeAd);
        view.setVisibility(View.VISIBLE);
    }
}
