/*
 * Shows a strip of movies above a table of featured rows, each row a horizontal list of videos.
 * onCreateView reuses data already in FeaturedRegistry and AppUtils.movies, or else fetches
 * categories through CategoryLoader and movies through MovieLoadTask, and swipe-to-refresh reruns
 * both. onCategories fills the registry, and onListLoaded builds the table and sends the App-Ready
 * broadcast. A tap stores the selection in fields, then showAdOrHandle routes it, with or without
 * an interstitial, to handleAction, which opens movie details or starts playback.
 */
package featured;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import callbacks.InterstitialListener;

import app.ads.InterstitialManager;
import app.ads.RemoteConfig;

import appstate.AppReadyListener;

import app.network.loaders.CategoryLoader;
import app.network.loaders.FeatureDetailLoader;

import app.movies.ItemClickCallback;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.moviesfrag.Datum;
import mobile.indiatvshowz.moviesfrag.MainModel;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.OnlyVerticalSwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playback.PlaybackQueue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.nativead.NativeAd;

import config.AdConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.support.MessageDialog;
import app.support.ProgressHud;

/**
 * Serves as its own loader, interstitial and app-ready callback; the table's click listeners cast
 * it back from RowClickListener.
 */
public class FeaturedFragment extends Fragment implements CategoryLoader.CategoryCallback, FeatureDetailLoader.FeatureCallback, InterstitialListener, FeaturedTable.RowClickListener, AppReadyListener
{
	public View rootView;

	public RecyclerView movieList;
	public Globals globals;
	/**
	 * Set to the class name in onCreate and used as the log tag, also by the ad listeners through
	 * their owner field.
	 */
	public String tag;

	/*
	 * Featured
     */
	public FeaturedTable featuredTable;
	public TableLayout featuredTableLayout;
	public ScrollView scrollView;
	public ProgressHud dialog;

	/*
	 * Movies
 	 */
	public LinearLayout headerLayout;
	public TextView header;
	public TextView header2;

	/*
	 * Admob Native AD
	 */
	public static NativeAd nativeAd;

	/**
	 * Selection written by the tap handlers just before showAdOrHandle and read by handleAction,
	 * possibly after an interstitial closes; the row and playlist values index FeaturedRegistry's
	 * featuredItems.
	 */
	public VideoInfo selectedItem;
	public int selectedRow;
	public int selectedMovieIndex;
	public int selectedPlaylist;

	 @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	    // The language menu appears only when there are two or more languages.
	    if(globals.languageInfo.size()>1) {
            // Inflate the menu; this adds items to the action bar if it is present.
            inflater.inflate(R.menu.featued_menu, menu);
        }
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.d(tag, "FeaturedFragment onCreateView called.");
		Log.e(tag, "FeaturedFragment onCreateView called.");
		rootView = inflater.inflate(R.layout.featured_fragment, container, false);
		((MainActivity) getActivity()).actionBar.setTitle("Featured");
		((MainActivity) getActivity()).actionBar.setDisplayHomeAsUpEnabled(false);
		((MainActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		globals.hideKeyboard(getActivity());
		AppUtils.cache.clear();

		final LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
		LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.adLayout);
		LinearLayout admobLayout = (LinearLayout) rootView.findViewById(R.id.admoblayout);
		header = (TextView) rootView.findViewById(R.id.header);
		header2 = (TextView) rootView.findViewById(R.id.header2);
		final OnlyVerticalSwipeRefreshLayout refreshLayout = (OnlyVerticalSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

		// nativeAd is static, so every instance shares it; clearing it before each load means it
		// stays null until AdLoadedListener stores a new ad.
		nativeAd = null;
		loadNativeAd(getActivity());
		if (AppUtils.isTablet(getActivity())) {
			header2.setVisibility(View.VISIBLE);
			header.setVisibility(View.GONE);
		}
		else {
			header2.setVisibility(View.GONE);
			header.setVisibility(View.VISIBLE);
		}

		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_lay);
		movieList = (RecyclerView) rootView.findViewById(R.id.rv_movie);

		movieList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

		scrollView = rootView.findViewById(R.id.featured_scrollView);
		featuredTableLayout = (TableLayout) rootView.findViewById(R.id.amazingListView);

		// Featured items already in the singleton registry are shown without a network call; only
		// an empty registry triggers loadCategories.
		if (!FeaturedRegistry.getInstance().featuredItems.isEmpty()) {
			showFeaturedList();
		}
		else {
			loadCategories();
		}
		// Refresh reloads the ad, movies and categories; the header stays hidden until
		// MovieLoadTask succeeds.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				nativeAd = null;
				loadNativeAd(getActivity());
				refreshLayout.setRefreshing(true);
				headerLayout.setVisibility(View.GONE);
				// Both reloads run only when this check returns true; otherwise the header stays
				// hidden over the old content.
				if (NetworkUtils.showNoInternetDialogIfOffline(getActivity())) {
					new MovieLoadTask().execute();
					loadCategories();
				}
				// The spinner is stopped after a fixed 2000 ms whether or not the loads have
				// finished.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(false);
					}
				}, 2000);
			}
		});

		headerLayout.setVisibility(View.GONE);

		// Cached movies are reused only when there are at least two: a single cached movie
		// triggers a new fetch.
		if(AppUtils.movies!=null && AppUtils.movies.size()>1){
			headerLayout.setVisibility(View.VISIBLE);
			showMovieList();
		}
		else {
			if (NetworkUtils.showNoInternetDialogIfOffline(getActivity())) {
				new MovieLoadTask().execute();
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (featuredTable != null) {
			Log.d(tag, "stopThread and clearCache opt performed.");
		}
		setRetainInstance(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		setRetainInstance(true);
		Log.i(tag, "on resume called");
	}

	@Override
	public void onPause() {
		super.onPause();
		setRetainInstance(true);
	}


	/**
	 * The format's placeholders receive the language id, app version and package name, in that
	 * order.
	 */
	public void loadCategories() {
		final String categoriesUrl = getResources().getString(R.string.URL_CategoryList);
		final String url = getResources().getString(R.string.ServerName) + String.format(categoriesUrl, globals.getLanguageId(), globals.getAppVersion(), Globals.packageName);
		if (NetworkUtils.showNoInternetDialogIfOffline(getActivity())) {
			new CategoryLoader(getActivity(), this).loadCategories(url);
		}
	}

	/**
	 * Fetches movies off the UI thread; onPostExecute, on the UI thread, parses the body with Gson
	 * into AppUtils.movies.
	 */
	public final class MovieLoadTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays null unless the request succeeds and the body parses as an object holding a data
		 * array; null makes onPostExecute do nothing.
		 */
		public String jsonResponse;

		@Override
		protected Void doInBackground(Void... voids) {
			OkHttpClient client = new OkHttpClient();

			Request.Builder requestBuilder = new Request.Builder();
			// Fetches the first 15 movies, starting at index 1, for the chosen language.
			requestBuilder.url(globals.getString(R.string.ServerName) + "v1/getMovies.php?language_id=" + globals.getLanguageId() + "&platform=android&v=5.6&appid=mobile.indiatvshowz&start-index=1&max-results=15");
			requestBuilder.method("GET", null);
			Request request = requestBuilder.build();

            try {
				okhttp3.Call moviesCall = client.newCall(request);
				// An IOException from the call or the body read happens before the assignment, so
				// jsonResponse stays null and nothing is shown.
				jsonResponse = moviesCall.execute().body().string();
				// A body that is not JSON with a "data" list (an error page or answer) is dropped
				// the same way.
				new JSONObject(jsonResponse).getJSONArray("data");

			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				jsonResponse = null;
			}

            return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			MainModel model;
			List<Datum> list;

			if (jsonResponse!=null) {
				// show headers
				headerLayout.setVisibility(View.VISIBLE);

				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				// Cleared only after a valid response, so a failed reload keeps the previous
				// movies.
				AppUtils.movies.clear();
				model = gson.fromJson(jsonResponse, MainModel.class);
				list = new ArrayList<>();
				list = model.getData();
				for (Datum movie : list) {
					AppUtils.movies.add(movie);
				}

				Log.d("BBB","Call here1"+AppUtils.movies.size());
				showMovieList();
			}
		}
	}


	/**
	 * Featured Loader
	 */
	@Override
	public void onCategories(final JSONArray categories, final JSONArray featuredArray, final JSONObject config)
	{
		// Each featured object becomes a FeaturedItem with an empty video list; an entry whose
		// read fails, or whose sort_order, language_id or is_youtube is not an integer, is logged
		// and skipped.
		globals.categoryList = ContentJsonParser.parseCategories(categories);
		final FeaturedRegistry registry = FeaturedRegistry.getInstance();
		final ArrayList<FeaturedItem> featuredList = new ArrayList<>();

		for (int i = 0, icount = featuredArray.length(); i < icount; i++)
		{
			try {
				final JSONObject featuredJson = (JSONObject) featuredArray.get(i);
				final String featuredId = ContentJsonParser.getStringOrEmpty("featured_id", featuredJson);
				final String featuredName = Html.fromHtml(ContentJsonParser.getStringOrEmpty("featured_name", featuredJson)).toString();
				final int sortOrder = Integer.parseInt(ContentJsonParser.getStringOrEmpty("sort_order", featuredJson));
				final String playlist = ContentJsonParser.getStringOrEmpty("playlist_url", featuredJson);
				final int languageId = Integer.parseInt(ContentJsonParser.getStringOrEmpty("language_id", featuredJson));
				final int youtube = Integer.parseInt(ContentJsonParser.getStringOrEmpty("is_youtube", featuredJson));
				featuredList.add(new FeaturedItem(featuredId, featuredName, sortOrder, playlist, youtube, new ArrayList<>()));
			} catch (final JSONException e) {
				e.printStackTrace();
			} catch (final NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Ascending sort_order; the sort is stable, so orders 3, 1, 1 become 1, 1, 3 with the two
		// 1s in server order.
		Collections.sort(featuredList, new FeaturedItem.SortOrderComparator());
		// Replaces the whole registry list, so items from an earlier language or load are dropped.
		registry.featuredItems = featuredList;
		globals.entryMap = ContentJsonParser.parseAppConfig(config);

		Log.d(tag, "Inmobi SDK Init");
		dialog = ProgressHud.showLoading(getActivity());
		final FeatureDetailLoader featureDetailLoader = new FeatureDetailLoader(getActivity(), this, 0, 1, null);
	}

	@Override
	public void onError(final JSONObject error) throws JSONException
	{
		// getString throws JSONException when info is absent, and onError passes it on to its
		// caller instead of showing the dialog.
		final String infoCategories = error.getString("info");
		final HashMap attr = new HashMap<>();
		attr.put(MessageDialog.DialogKey.btnPositive, "OK");
		attr.put(MessageDialog.DialogKey.sMessage, infoCategories);
		attr.put(MessageDialog.DialogKey.sTitle, "Ooops");
		attr.put(MessageDialog.DialogKey.isCancelable, "true");
		MessageDialog dialog = new MessageDialog(getActivity(), attr, MessageDialog.DIALOG_TYPE_INFO);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_lang) {
			((MainActivity) getActivity()).showLanguageSelector();
			return true;
		}
		return false;
	}

	/**
	 * Dismisses the loading dialog from onCategories if it is still showing, then shows the table
	 * or a no-featured message; the App-Ready broadcast is sent in both cases.
	 */
	public void onListLoaded(final boolean loaded)
	{
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (loaded) {
			showFeaturedList();
		}
		else {
			final HashMap attr = new HashMap<>();
			attr.put(MessageDialog.DialogKey.btnPositive, "OK");
			attr.put(MessageDialog.DialogKey.sMessage, "Sorry, no any featured found.");
			attr.put(MessageDialog.DialogKey.sTitle, "Ooops");
			attr.put(MessageDialog.DialogKey.isCancelable, "true");
			MessageDialog dialog = new MessageDialog(getActivity(), attr, MessageDialog.DIALOG_TYPE_INFO);
		}
		onAppReady();
	}

	/**
	 * It displays featured list
	 * into AmazingListView list.
	 */
	public void showFeaturedList() {
		// A new table is built on every call; constructing it also sets the static
		// FeaturedTable.inflater used below, so it must come first.
		featuredTable = new FeaturedTable(featuredTableLayout, getActivity(), this);
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, scrollView.getTop());
			}
		});
		/*
		 * Set data for featured
		 */
		featuredTable.items = FeaturedRegistry.getInstance().featuredItems;

		/*
		 * populate TableLayout with featured data
		 */
		final FeaturedTable table = featuredTable;
		final TableLayout layout = table.table;
		layout.removeAllViews();

		for (int i = 0; i < table.items.size(); i++) {
			final View row = FeaturedTable.inflater.inflate(R.layout.featured_list_row, null);
			final FeaturedTable.RowHolder rowHolder = new FeaturedTable.RowHolder();

			rowHolder.title = (TextView) row.findViewById(R.id.header);
			rowHolder.playAll = (TextView) row.findViewById(R.id.txt_playall);
			rowHolder.recyclerView = (RecyclerView) row.findViewById(R.id.subListview);
			rowHolder.recyclerView.setLayoutManager(new LinearLayoutManager(table.activity, LinearLayoutManager.HORIZONTAL, false));

			// The adapter's size argument comes from AppUtils.randomUpToThree(5) for each row and
			// is also kept in AppUtils.rowSize, which ends up holding the last row's value.
			final int size = AppUtils.randomUpToThree(5);
			AppUtils.rowSize = size;
			final ArrayList<VideoInfo> videoList = new ArrayList<>();
			// Listeners get index i, not the visible row position, so it indexes featuredItems
			// directly even when empty rows are skipped.
			rowHolder.adapter = new FeaturedAdapter(table.activity, videoList, AppUtils.rowSize, new RowItemClickListener(table, i, rowHolder));

			// The adapter is pointed at the registry item's own list rather than the empty
			// videoList it was built with.
			rowHolder.adapter.items = table.items.get(i).items;
			rowHolder.adapter.notifyDataSetChanged();
			rowHolder.recyclerView.invalidate();

			rowHolder.title.setText(table.items.get(i).name);
			rowHolder.playAll.setOnClickListener(new PlayAllClickListener(table, i));

			if (rowHolder.recyclerView.getAdapter() == null) {
				rowHolder.recyclerView.setAdapter(rowHolder.adapter);
			}

			// Only rows with videos are added and get a holder; items with 3, 0 and 2 videos give
			// two rows and two holders.
			if (table.items.get(i).items.size() > 0) {
				layout.addView(row);
				table.holders.add(rowHolder);
			}
		}
	}

	/*
	 * local broadcast
	 */
    @Override
    public void onAppReady() {
		Log.d(tag, "sender Broadcasting message AppReady");
		Intent intent = new Intent("App-Ready");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		getActivity().runOnUiThread(new EmptyRunnable());
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// tag and globals are set here because onCreateView, the menu and the ad listeners read
		// them, and onCreate runs before onCreateView.
		tag = getClass().getName();
		globals = (Globals) getActivity().getApplicationContext();

		setHasOptionsMenu(true);
	}

	@Override
	public void proceed(Activity activity, int actionCode)
	{
		handleAction(actionCode);
	}
	public void handleAction(int actionCode)
	{
		// The code comes from the tap: 444445 from the movie strip, 444446 from a row video and
		// 444447 from play-all; any other code does nothing.
		if (actionCode == 444445)
		{
			// Any exception, such as the index falling outside a refilled list, is logged and the
			// tap is dropped.
			try {
				Datum data = (Datum) AppUtils.movies.get(selectedMovieIndex);
				String movieid = data.getMovieId();
				String movieurl = data.getSmallImageUrl();
				String moviename = data.getMovieTitle();
				Intent intent;
				intent = new Intent(getActivity(), MovieDetailActivity.class);
				intent.putExtra("m_id", movieid);
				intent.putExtra("m_name", moviename);
				intent.putExtra("m_url", movieurl);
				startActivity(intent);
			}
			catch(Exception e){
				Log.d("MovieError", "Errrorrr  : " +  e.getMessage());
			}
		}
		else if (actionCode == 444446)
		{
			if (NetworkUtils.showNoInternetDialogIfOffline(getActivity())) {
				PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
				// Plays from the tapped item within its row's full list; a youtube value of 1 is
				// passed as true, any other value as false.
				PlaybackQueue.getInstance().startPlayback(getActivity(), selectedItem, FeaturedRegistry.getInstance().featuredItems.get(selectedRow).items, (FeaturedRegistry.getInstance().featuredItems.get(selectedRow).youtube == 1));
			}
		}
		else if (actionCode == 444447)
		{
			if (NetworkUtils.showNoInternetDialogIfOffline(getActivity())) {
				PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
				// Plays the whole row from index 0, with the same youtube rule.
				PlaybackQueue.getInstance().startPlaybackAt(getActivity(), 0, FeaturedRegistry.getInstance().featuredItems.get(selectedPlaylist).items, (FeaturedRegistry.getInstance().featuredItems.get(selectedPlaylist).youtube == 1));
			}
		}
	}

	public void showAdOrHandle(final FragmentActivity activity, final int actionCode)
	{
		AdConfig adConfig = AdConfig.getInstance();

		// The interstitial path resumes through proceed with the same code, so both paths end in
		// handleAction.
		if (adConfig.canShowAd(activity) && InterstitialManager.getInstance().interstitial!=null) {
			InterstitialManager.getInstance().show(getActivity(), this, actionCode);
		}
		else {
			handleAction(actionCode);
		}
	}
	/**
	 * Load Native AD
	 */
	public void loadNativeAd(final FragmentActivity mActivity) {

		// A request needs network, the stored preference equal to 0 and RemoteConfig nativeAds
		// equal to 1; failing either of the first two clears nativeAd, while failing the third
		// leaves it as is.
		if (AppUtils.isNetworkAvailable(mActivity)) {
			Log.d(tag, "---------check internet------------");
			int appPurchase = AppUtils.getIntPreference(mActivity, mActivity.getResources().getString(R.string.In_app_product_ads_id));
			if (appPurchase == 0) {
				Log.d(tag, "---------check purchase------------");
				if (RemoteConfig.getInstance().nativeAds == 1) {
					Log.d(tag, "---------check Native remote config------------");
					Log.d(tag, "  --NATIVE KEY--  " + RemoteConfig.getInstance().nativePlacement);
					String adUnitID = RemoteConfig.getInstance().nativePlacement;
					// The result arrives later through AdLoadedListener or AdFailedListener, both
					// holding this fragment for its log tag.
					new AdLoader.Builder(mActivity, adUnitID).forNativeAd(new AdLoadedListener(this)).withAdListener(new AdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
				}
			}
			else {
				nativeAd = null;
				Log.d(tag, "FAIL 0");
			}
		}
		else{
			nativeAd = null;
			Log.d(tag, "FAIL 1");
		}
	}

	/**
	 * Which shows movie list
	 */

	public void showMovieList(){
		Log.d("BBB","Call here2");
		// Each call sets a new adapter over AppUtils.movies; a tap stores its position before
		// requesting action 444445.
		movieList.setAdapter(new MovieRecyclerAdapter(getActivity(), AppUtils.movies, new ItemClickCallback() {
			@Override
			public void onItemClick(int pos) {
				selectedMovieIndex = pos;
				showAdOrHandle(getActivity(), 444445);
			}
		}));

	}

}
