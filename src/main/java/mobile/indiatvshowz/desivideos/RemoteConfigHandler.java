package mobile.indiatvshowz.desivideos;

import app.ads.AdHolder;
import app.ads.OpenAdCallback;
import app.ads.RemoteConfig;

import android.os.RemoteException;

import api.CategoryListLoader;

import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.zk;

import java.util.HashMap;

import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.utility.Globals;

import n5.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.client.e4_2;
import ads.client.f4_2;
import ads.client.i_2;
import ads.client.m0_2;
import ads.client.n2_2;
import ads.client.p_2;
import ads.client.r_2;
import ads.client.t_2;

/**
 * Applies the server config, then either loads an app-open ad or goes straight to the main screen.
 */
public final class RemoteConfigHandler implements CategoryListLoader.CategoryCallback {
	public final LanguageListListener task;
	public final Globals globals;

	public RemoteConfigHandler(LanguageListListener languageListListener, Globals globals) {
		this.task = languageListListener;
		this.globals=globals;
	}
	@Override
	public final void onCategories(JSONArray jCategories, JSONArray jChannels,JSONObject jConfig) {
		q2_2.c("RESSS",jConfig.toString());
		RemoteConfig config=RemoteConfig.getInstance();
      HashMap<String, String> entryMap = ContentJsonParser.parseAppConfig(jConfig);
		globals.entryMap = entryMap;

      // Integer.parseInt throws if a key is missing or not numeric, so the config must contain all
      // five numeric ad keys.
      config.advtType = Integer.parseInt(entryMap.get("android_advt_type"));

      config.interstitialAdvtType = Integer.parseInt(globals.entryMap.get(
				"android_interstitial_advt_type"));

      config.interstitialMinTime = Integer.parseInt(globals.entryMap.get(
				"android_interstitial_min_time"));

      config.nativeAds = Integer.parseInt(globals.entryMap.get(
              "android_native_ads"));

      config.appOpenAdvtType = Integer.parseInt(globals.entryMap.get(
				"android_app_open_advt_type"));

      config.bannerPlacement = globals.entryMap.get(
				"android_admob_banner_placement");

      config.interstitialPlacement = globals.entryMap.get(
				"android_admob_interstitial_placement");

      config.appOpenPlacement = globals.entryMap.get(
				"android_admob_appopen_placement");

      config.nativePlacement = globals.entryMap.get(
				"android_admob_native_advanced_placement");
		SplashScreenActivity activity = task.task.outer;
		// The app-open placement must already be set at this point, because the ad request reads
		// it just below.
		if(activity.showInterstitialAdvert()){
			if (AdHolder.instance == null) {
				AdHolder.instance = new AdHolder();
			}
			AdHolder adHolder = AdHolder.instance;
			String adTag = adHolder.tag;
			q2_2.c(adTag, "before adRequest ");
			j4.f_2 adRequest = new j4.f_2(new j4.f_2.a_2());
			q2_2.c(adTag, "adRequest " + adRequest.toString());
			String adUnitId = RemoteConfig.getInstance().appOpenPlacement;
			OpenAdCallback callback = new OpenAdCallback(adHolder, activity);
			l_2.j(activity, "Context cannot be null.");
			l_2.j(adUnitId, "adUnitId cannot be null.");
			l_2.d("#008 Must be called on the main UI thread.");
			eq.a(activity);
			// If the background-load flags are on, the load is handed to an executor and this
			// method returns early.
			if ((Boolean) rr.d.d()) {
				up backgroundLoadFlag = eq.ka;
				if ((Boolean) t_2.d.c.a(backgroundLoadFlag)) {
					// Load the app open ad on the background executor
					u4.c_2.b.execute(new l4.b_2(activity, adUnitId, adRequest, callback, 0));
					return;
				}
			}
			n2_2 requestData = adRequest.a;
			rz adapterFactory = new rz();
			try {
				f4_2 adSize = f4_2.w();
				p_2 clientFactory = r_2.f.b;
				m0_2 adManager = (m0_2) new i_2(clientFactory, activity, adSize, adUnitId, adapterFactory)
						.d(activity, false);
				// A null ad manager means no ad is requested, so the callback is never invoked.
				if (adManager != null) {
					adManager.N2(new zk(callback, adUnitId));
					adManager.V2(e4_2.a(activity, requestData));
				}
			} catch (RemoteException e) {
				u4.l_2.i("#007 Could not call remote method.", e);
			}
		}else{
			// Without an ad, the main screen opens directly.
			activity.loadMainActivity();
		}

	}
	/**
	 * Errors are ignored, so a failed category load leaves the splash screen waiting with no
	 * overlay shown.
	 */
	@Override
	public final void onError(JSONObject error) {

	}
}
