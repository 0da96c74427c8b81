/*
 * Startup screen that resets shared app state and then drives the chain that ends in the next
 * screen: an optional billing setup, a delayed language list request queued through
 * LanguageListTask and Volley, the category and remote config load, an optional app-open ad, and
 * loadMainActivity. Each network failure along the way shows the try-again overlay and dismisses
 * the loading dialog, and the overlay's button starts again from fetchLanguageList.
 * loadMainActivity opens the help screen while the isFirst preference reads 0 and the main screen
 * afterwards, and does nothing once the activity is finishing, so a second call opens no second
 * screen.
 */
package mobile.indiatvshowz.desivideos;

import app.ads.ConsentHelper;
import app.ads.RemoteConfig;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.billing.BillingHelper;

import callbacks.OpenAdListener;


import app.support.ProgressHud;

import androidx.appcompat.app.AppCompatActivity;

import featured.FeaturedRegistry;

import app.ads.InterstitialManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.help.HelpActivity;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.ScreenSize;

import app.shell.PurchaseLoadListener;

import mobile.indiatvshowz.videolist.SearchState;

public class SplashScreenActivity extends AppCompatActivity implements
		OpenAdListener {

	public static String logTag = "SplashScreen";
	public Globals globals;
	public SplashScreenActivity splashActivity;
	public String languageListUrl;
	public ProgressHud progressDialog = null;
	public LinearLayout overlayLayout;
	public ConsentHelper consentHelper;

	/**
	 * Returns true only when the network is up, the remote appOpenAdvtType is 1 and the preference
	 * keyed by the In_app_product_ads_id resource reads 0; the advtType value is only logged.
	 */
	public final boolean showInterstitialAdvert() {
		if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
			if (RemoteConfig.getInstance().appOpenAdvtType == 1) {
				if (AppUtils.getIntPreference(SplashScreenActivity.this,
						getResources().getString(
								R.string.In_app_product_ads_id)) == 0) {
					Log.d("AppOpen", "---------check banner remote config------------" + "1");
					Log.d("AppOpen", "---------check banner remote config------------" +
							RemoteConfig.getInstance().advtType);
					Log.d(logTag, "true");

					return true;
				} else {
					Log.d(logTag, "false");
					return false;
				}
			} else {
				Log.d(logTag, "false");
				return false;
			}
		} else {
			Log.d(logTag, "false");
			return false;
		}
	}

	/**
	 * The delay is applied through a Handler, and connectivity is checked again when it fires
	 * because it may change during the wait; being offline at either point shows the no-internet
	 * dialog and the overlay instead of sending a request.
	 */
	public final void fetchLanguageList(int delay) {
		AppUtils.launchState = 1;
		Boolean isOnline = NetworkUtils.isNetworkConnected(getApplicationContext());
		if (isOnline) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					// The URL is rebuilt on each attempt from ServerName plus the template filled
					// with the app version and the package name.
					languageListUrl = getResources().getString(R.string.ServerName)
							+String.format(getResources().getString(R.string.URL_Languagelist),
									globals.getAppVersion(),
									Globals.packageName);

					if (NetworkUtils.isNetworkConnected(splashActivity)) {
						// A new task is created on every try, because an AsyncTask instance can be
						// executed only once.
						new LanguageListTask()
								.execute(languageListUrl);
					} else {
						NetworkUtils
								.showNoInternetDialogIfOffline(splashActivity);
						overlayLayout.setVisibility(View.VISIBLE);
					}
				}
			}, delay);
		} else {
			NetworkUtils.showNoInternetDialogIfOffline(SplashScreenActivity.this);
			overlayLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		/* Lock Portrait Orientation on Phones */
		AppUtils.lockPortraitOnPhone(this);
		
		setContentView(R.layout.splash_screen_layout);
	

		// Kept so the runnables and callbacks created below can reach this activity.
		splashActivity = this;
		getSupportActionBar().hide();

		/* Sets Screen Orientation */
		globals = (Globals) getApplicationContext();
		globals.lockScreenOrientation(this);

		Globals.logTag = globals.getClass().getName();
		// Globals.packageName is static and set here; the URLs and request parameters built later
		// in the chain read it.
		Globals.packageName = globals.getApplicationContext()
				.getPackageName();
		Log.d(Globals.logTag, "init Globals");
		// Selections, caches, search state, the featured registry and the interstitial state are
		// reset so a relaunch starts without what the previous session left in these shared
		// objects.
		globals.selectedCategory = null;
		globals.selectedChannel = null;
		globals.selectedVideo = null;
		globals.languageInfo = new ArrayList<>();
		globals.categoryInfo = new ArrayList<>();
		AppUtils.movies.clear();
		SearchState.getInstance().reset();
		globals.entryMap = new HashMap<>();
		FeaturedRegistry.getInstance().init();
		globals.flag = true;
		globals.hideKeyboard(this);

		AppUtils.adShown = 0;
		AppUtils.pendingDialog = null;
		InterstitialManager.getInstance().interstitial = null;
		InterstitialManager.getInstance().listener = null;
		InterstitialManager.getInstance().activity = null;
		logTag = this.getClass().getName();
		Log.d("\n\n" + getString(R.string.app_name),
				"App Started on : "
						+ DateFormat.format("dd-MM-yyyy hh:mm:ss",
								new Date().getTime()) + "\n\n");

		this.getSharedPreferences("secrets", Context.MODE_PRIVATE);

		overlayLayout = (LinearLayout) findViewById(R.id.overlay_layout);
		// The overlay stays hidden until a failure shows it.
		overlayLayout.setVisibility(View.GONE);

		Button tryAgain = (Button) findViewById(R.id.btn_try_again);
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Try again fetches with no delay.
				fetchLanguageList(0);
			}
		});
		/* Cache the screen size */
		ScreenSize.cacheScreenSize(splashActivity);

		AppUtils.retryCount = 0;
		AppUtils.adShown = 0;

		if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
			Log.d(logTag, "Internet available");

			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			// When a service answers the billing bind intent for the com.android.vending package,
			// BillingHelper setup starts with a PurchaseLoadListener that holds this activity;
			// otherwise the language list is fetched straight away.
			if (!splashActivity.getPackageManager()
					.queryIntentServices(serviceIntent, 0).isEmpty()) {
				BillingHelper inappHandler = new BillingHelper(
						splashActivity,
						splashActivity.getResources().getString(
								R.string.In_app_license_key));
				inappHandler.loadCompleteListener = new PurchaseLoadListener(this,
								inappHandler);
				inappHandler.startSetup();
			} else {
				// 00 is the Java octal literal for zero, so the request is posted with no delay.
				fetchLanguageList(00);
			}

		} else {

			Log.d(logTag, "Internet not available");

			// Offline at launch waits 700 ms here and fetchLanguageList adds 1800 ms, so
			// connectivity is checked again about 2.5 seconds after onCreate.
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					fetchLanguageList(1800);
				}
			}, 700);

		}

	}

	@Override
	public final void loadMainActivity() {
		// Consent and the app-open ad may both end here: only the first call opens a screen.
		if (isFinishing()) return;
		Log.d(logTag, "loadMainActivity() called");
		AppUtils.launchState = 1;
		Log.d(logTag, "interstial called");
		Intent activity=null;
		// While the isFirst preference reads 0 it is set to 1 and HelpActivity opens with key1 set
		// to 0; later launches go to MainActivity.
		if (AppUtils.getIntPreference(this, "isFirst") == 0) {
			AppUtils.setIntPreference(1, this, "isFirst");
			activity= new Intent(this, HelpActivity.class).putExtra(
					"key1", 0);
		}else{
			activity= new Intent(this, MainActivity.class);
		}
		this.startActivity(activity);
		// Finishing takes the splash screen off the back stack, so going back from the next screen
		// does not come back here.
		finish();
	}

	@Override
	public final void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// A dialog still showing at destroy is dismissed so it does not outlive the activity's
		// window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * A failed request takes the loading dialog down, so that the try-again overlay under it can be
	 * reached; trying again shows it again.
	 */
	public final void dismissLoading() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * The task only builds and queues the Volley request; Volley performs it and calls the
	 * listeners, so doInBackground returns null and there is no onPostExecute.
	 */
	public final class LanguageListTask extends AsyncTask<String, Void, String> {

		// Lets the separate response and request classes reach this activity
		final SplashScreenActivity outer = SplashScreenActivity.this;

		@Override
		public final void onPreExecute() {
			// The loading dialog is created on the first attempt and shown again on each retry.
			if (progressDialog == null)
				progressDialog = ProgressHud.showLoading(SplashScreenActivity.this);
			else
				progressDialog.show();
		}

		@Override
		public final String doInBackground(String... params) // params[0] : URL
		{
			try {
				Log.d(logTag, "URL : " + params[0]);
				LanguageListRequest request = new LanguageListRequest(this,
						params[0], new LanguageListListener(LanguageListTask.this),
						new LanguageListErrorListener(this));
				globals.addToRequestQueue(request);
			} catch (Exception e) {
				// An exception while building or queuing the request is only logged.
				Log.d("Background Task", e.toString());
			}
			return null;
		}

	}

}
