/*
 * Takes the CategoryLoader result and turns its config object into ad settings: the config is
 * parsed into a map kept in Globals, and the numeric ad types, the interstitial minimum time, the
 * native ad setting and four placement ids are copied into the RemoteConfig singleton. It then
 * either loads an app-open ad, passing the splash activity to OpenAdCallback, or opens the next
 * screen directly. The error and failure callbacks go back to the splash screen's try-again
 * handling.
 */
package mobile.indiatvshowz.desivideos;

import app.ads.AdHolder;
import app.ads.OpenAdCallback;
import app.ads.RemoteConfig;

import android.view.View;

import app.network.loaders.CategoryLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import android.util.Log;

import java.util.HashMap;

import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigHandler implements CategoryLoader.CategoryCallback {
	public final LanguageListListener languageListListener;
	public final Globals globals;

	public RemoteConfigHandler(LanguageListListener languageListListener, Globals globals) {
		this.languageListListener = languageListListener;
		this.globals=globals;
	}
	@Override
	public final void onCategories(JSONArray jCategories, JSONArray jChannels,JSONObject jConfig) {
		Log.d("RESSS",jConfig.toString());
		RemoteConfig config=RemoteConfig.getInstance();
      HashMap<String, String> entryMap = ContentJsonParser.parseAppConfig(jConfig);
		globals.entryMap = entryMap;

      // Integer.parseInt throws NumberFormatException on a missing or non-numeric entry and this
      // method does not catch it, so all five numeric keys must be present in the config.
      config.advtType = Integer.parseInt(entryMap.get("android_advt_type"));

      config.interstitialAdvtType = Integer.parseInt(globals.entryMap.get(
				"android_interstitial_advt_type"));

      config.interstitialMinTime = Integer.parseInt(globals.entryMap.get(
				"android_interstitial_min_time"));

      config.nativeAds = Integer.parseInt(globals.entryMap.get(
              "android_native_ads"));

      config.appOpenAdvtType = Integer.parseInt(globals.entryMap.get(
				"android_app_open_advt_type"));

      // Placement ids are copied as strings and are null when their key is absent.
      config.bannerPlacement = globals.entryMap.get(
				"android_admob_banner_placement");

      config.interstitialPlacement = globals.entryMap.get(
				"android_admob_interstitial_placement");

      config.appOpenPlacement = globals.entryMap.get(
				"android_admob_appopen_placement");

      config.nativePlacement = globals.entryMap.get(
				"android_admob_native_advanced_placement");
		SplashScreenActivity activity = languageListListener.task.outer;
		// showInterstitialAdvert reads appOpenAdvtType, so it has to run after the copies above.
		if(activity.showInterstitialAdvert()){
			// AdHolder.instance is static; it is created here only when no earlier launch created
			// it.
			if (AdHolder.instance == null) {
				AdHolder.instance = new AdHolder();
			}
			AdHolder adHolder = AdHolder.instance;
			String adTag = adHolder.tag;
			Log.d(adTag, "before adRequest ");
			AdRequest adRequest = new AdRequest.Builder().build();
			Log.d(adTag, "adRequest " + adRequest.toString());
			// The ad unit is the app-open placement stored into RemoteConfig above.
			String adUnitId = RemoteConfig.getInstance().appOpenPlacement;
			OpenAdCallback callback = new OpenAdCallback(adHolder, activity);
			AppOpenAd.load(activity, adUnitId, adRequest, callback);
		}else{
			activity.loadMainActivity();
		}

	}
	/**
	 * A refused category load is shown as a refused language list is: the error's info in a
	 * dialog, and the try-again overlay.
	 */
	@Override
	public final void onError(JSONObject error) throws JSONException {
		// The error is wrapped as {"result":"false","error":...} so that the listener takes its
		// refused branch and reads error.info.
		languageListListener.onResponse(new JSONObject().put("result", "false").put("error", error).toString());
	}
	/**
	 * A category load that failed offers to try again, as a failed language list does.
	 */
	@Override
	public final void onFailure() {
		// Unlike the language list failure, no toast is shown here.
		NetworkUtils.showNoInternetDialogIfOffline(languageListListener.task.outer);
		languageListListener.task.outer.overlayLayout.setVisibility(View.VISIBLE);
		languageListListener.task.outer.dismissLoading();
	}
}
