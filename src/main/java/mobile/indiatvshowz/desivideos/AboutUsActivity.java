/*
 * Shows the about page in a WebView: the address comes from a string resource template filled with
 * the platform, the app version and the package name, and it is loaded once in onCreate. The inner
 * client keeps each followed link inside the same WebView, shows the progress bar while a page
 * starts and hides it when the page finishes, and closes the screen with a toast when loading
 * fails. Leaving by back or by the up arrow may first show an interstitial ad, and the screen
 * finishes once the ad calls proceed, or at once when no ad is shown.
 */
package mobile.indiatvshowz.desivideos;

import config.AdConfig;

import app.ads.InterstitialManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import callbacks.InterstitialListener;

import android.util.Log;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;

public class AboutUsActivity extends BaseActivity {
	public String url, tag;
	public Globals globals;
	public ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_actiivity);
		
		// The application context is cast to Globals, so the app's Application class must be
		// Globals; orientation locking and keyboard hiding are delegated to it.
		globals = (Globals) getApplicationContext();
		globals.lockScreenOrientation(AboutUsActivity.this);
	
		globals.hideKeyboard(AboutUsActivity.this);
		
		
		// tag is the full class name and labels the log lines written by the inner WebView client.
		tag = this.getClass().getName();
		String sUrl = getResources().getString(R.string.URL_AboutUsUrl);

		// The template takes three arguments in this order: the literal "android", the app
		// version, then the package name. Globals.packageName is static and is set in
		// SplashScreenActivity.onCreate.
		url = String.format(sUrl, "android", globals.getAppVersion(),
				Globals.packageName);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("About Us");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
	
		
		
		// Kept in a field so the WebView client can toggle it; onPageStarted looks it up again if
		// it is still null.
		progressBar = (ProgressBar) findViewById(R.id.webProgressBar);
	
		WebView myWebView = (WebView) findViewById(R.id.webPage);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		// Hide the browser window scroll bar
		myWebView.setVerticalScrollBarEnabled(false);
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		// Show the loading page until the real url is loaded.
		myWebView.setWebViewClient(new AboutPageClient());
		// load an address on the web page
		myWebView.loadUrl(url);

	}

	@Override
	public final void onBackPressed() {
		
		// Only when ads are allowed and an interstitial is already loaded is the ad shown, and the
		// screen then finishes from proceed, whose reason argument is ignored; every other case
		// finishes at once.
		if(AdConfig.getInstance().canShowAd(AboutUsActivity.this)) {
			if(InterstitialManager.getInstance().interstitial != null) {
				    InterstitialManager.getInstance().show(AboutUsActivity.this, new InterstitialListener() {
		        @Override
		        public final void proceed(Activity activity, int reason) {
		            AboutUsActivity.this.finish();
		        }

				    }, 4456158);
			}
			else {
				finish();
			}
		}
		else {
			finish();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // The up arrow goes through onBackPressed so it gets the same ad-then-finish path.
	    case android.R.id.home: {
	            onBackPressed();
	            return true;
	        }
	        default: {
	            return super.onOptionsItemSelected(item);
	        }
	    }
	}
	public final class AboutPageClient extends WebViewClient {

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d(tag, "Webview loading URL: " + url);
			super.onPageStarted(view, url, favicon);
			// A failed lookup in onCreate is retried here; a bar that is already visible, as when
			// a redirect starts another page, is left as it is.
			if(progressBar==null) {
				progressBar = (ProgressBar) findViewById(R.id.webProgressBar);
			} else if(progressBar.getVisibility()==View.VISIBLE) {
				return;
			}
			progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Loading the URL here and returning true keeps every link, external ones included, in
		 * this WebView instead of handing it to another app.
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(tag, "Web Page Loading...");
			// Handle the cliked Url by itself so it can be updated in web view
			view.loadUrl(url);
			// Prevent the default handler to handle the event.
			return true;
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Any error reported here shows a toast and finishes the activity, so no retry is
			// offered on this screen.
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.i(tag, "error :"+description);
			
			Toast.makeText(AboutUsActivity.this, "Failed to load page", Toast.LENGTH_SHORT).show();
			AboutUsActivity.this.finish();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.i(tag, url);
			// The null check covers a page that finishes when the bar was never found.
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}
	}
}
