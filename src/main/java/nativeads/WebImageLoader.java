package nativeads;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.n20;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.rz;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;

import ads.client.e3_2;
import ads.client.f3_2;
import ads.client.i0_2;
import ads.client.w3_2;

import app.ads.RemoteConfig;

/**
 * Lazily created singleton. It inflates one native ad layout on the first loadInto call and reuses
 * that view afterwards.
 */
public class WebImageLoader {

    public static WebImageLoader instance;
    public View view;

    public void loadInto(final Context context, LinearLayout sideText) {
          // A reused view is detached from its old parent first, because addView throws
          // IllegalStateException for a view that already has one. On reuse no new ad is
          // requested.
          if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
             view  = LayoutInflater.from(context).inflate(R.layout.native_movie_custom_template, sideText, false);
             TemplateView templateView = (TemplateView) view.findViewById(R.id.template);

            // An ad is requested only when there is a network, the purchase preference is 0 and
            // remote nativeAdStatus is 1. Offline or purchased leaves the template INVISIBLE,
            // keeping its space. A disabled status uses GONE.
            if (AppUtils.isNetworkAvailable(context)) {
                 q2_2.c("Native", "---------check internet------------");
                if (AppUtils.getIntPreference(context, context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
                     q2_2.c("Native", "---------check purchase------------");
                    if (RemoteConfig.getInstance().nativeAdStatus ==1){
                         q2_2.c("Native", "---------check Native remote config------------");
                        String admobid = RemoteConfig.getInstance().nativeAdUnitId;

                        q4.p_2 clientFactory = q4.r_2.f.b;
                        i0_2 loaderClient = (i0_2) new q4.l_2(clientFactory, context, admobid, new rz()).d(context, false);
                        try {
                            loaderClient.v3(new n20(new TemplateAdBinderG(templateView)));
                        } catch (RemoteException e) {
                            u4.l_2.h("Failed to add google native ad listener", e);
                        }
                        try {
                            loaderClient.z1(new w3_2(new NativeAdFailedListenerF()));
                        } catch (RemoteException e) {
                            u4.l_2.h("Failed to set AdListener.", e);
                        }

                        j4.e_2 adLoader;
                        try {
                            adLoader = new j4.e_2(context, loaderClient.e());
                        } catch (RemoteException e) {
                            u4.l_2.e("Failed to build AdLoader.", e);
                            adLoader = new j4.e_2(context, new e3_2(new f3_2()));
                        }
                        adLoader.a(new j4.f_2(new j4.f_2.a_2()));
                    } else {
                        templateView.setVisibility(View.GONE);
                    }
                } else {
                    templateView.setVisibility(View.INVISIBLE);
                }
            } else {
                templateView.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every path, including reuse and hidden templates.
        sideText.addView(view);
    }

    public static WebImageLoader getInstance() {
        if (instance == null) {
            instance = new WebImageLoader();
        }
        return instance;
    }

}
