package nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.util.Log;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;

import app.ads.RemoteConfig;

/**
 * Lazily created singleton. It inflates one native ad layout on the first loadInto call and reuses
 * that view afterwards.
 * A call from another screen, or from the same screen recreated, inflates a view of its own.
 */
public class NativeAdViewLoader {

    /**
     * Public, and set only by getInstance, which does not synchronize, so calls belong on the UI
     * thread.
     */
    public static NativeAdViewLoader instance;
    /**
     * The view keeps the Context it was inflated with, and loadInto compares that Context by
     * identity.
     */
    public View view;

    /**
     * Every call adds the view to container, so each screen gets the single shared view and no
     * copy.
     */
    public void loadInto(final Context context, LinearLayout container) {
          // A reused view is detached from its old parent first, because addView throws
          // IllegalStateException for a view that already has one. On reuse no new ad is
          // requested.
          if (view != null && view.getContext() == context) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
             // When the context differs, the previous view is dropped from this holder but stays
             // in whatever parent it had. attachToRoot is false so that addView below is the only
             // attach.
             view  = LayoutInflater.from(context).inflate(R.layout.native_movie_custom_template, container, false);
             TemplateView templateView = (TemplateView) view.findViewById(R.id.template);

            // An ad is requested only when there is a network, the purchase preference is 0 and
            // remote nativeAds is 1. Offline or purchased leaves the template INVISIBLE,
            // keeping its space. A disabled status uses GONE.
            if (AppUtils.isNetworkAvailable(context)) {
                 Log.d("Native", "---------check internet------------");
                if (AppUtils.getIntPreference(context, context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
                     Log.d("Native", "---------check purchase------------");
                    if (RemoteConfig.getInstance().nativeAds ==1){
                         Log.d("Native", "---------check Native remote config------------");
                        // The ad unit comes from remote config at the moment of the request.
                        String admobid = RemoteConfig.getInstance().nativePlacement;

                        // On success TemplateAdBinder makes the template VISIBLE. A failure is
                        // only logged.
                        new AdLoader.Builder(context, admobid).forNativeAd(new TemplateAdBinder(templateView)).withAdListener(new NativeAdFailedListener()).build().loadAd(new AdRequest.Builder().build());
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
        container.addView(view);
    }

    /**
     * Not synchronized, so two threads could each create an instance.
     */
    public static NativeAdViewLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdViewLoader();
        }
        return instance;
    }

}
