/*
 * Acts as the source of an RxJava Observable: for each category in the given list it appends the
 * category to the host activity's categoryOrder and puts a channel list for it in
 * channelsByCategory, then emits a single 1 once both are filled. Named categories are fetched one
 * after another with a blocking OkHttp call and parsed with Gson into a CategoryResponse;
 * categories with an empty name and failed requests get an empty list. Because the call blocks,
 * subscribe has to run off the Android main thread, and host.json holds the last response body.
 */
package mobile.indiatvshowz.desivideos;

import android.util.Log;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.Category;
import model.CategoryItem;
import model.CategoryResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fills the category order and a channel list for each category. Every named category fetches
 * its channels over the network.
 */
public final class CategoryChannelsLoader implements ObservableOnSubscribe<Integer> {

	public final MainActivity.CategoryListListener host;
	public final List categories;

	public CategoryChannelsLoader(MainActivity.CategoryListListener host, List categories) {
		this.host = host;
		this.categories = categories;
	}

	public final void subscribe(ObservableEmitter<Integer> emitter) {
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			// Both branches add to categoryOrder, so it keeps every category in the order of the
			// incoming list.
			Category category = (Category) iter.next();
			if(!category.getName().equalsIgnoreCase("")) {
			host.outer.categoryOrder.add(category);
			OkHttpClient httpClient = new OkHttpClient();
			Request.Builder requestBuilder = new Request.Builder();
			// The URL is built by concatenation, so the ServerName resource must end with a slash;
			// the category id, platform, a fixed v=5.6 and the package name are appended without
			// encoding.
			requestBuilder.url(host.outer.getString(mobile.indiatvshowz.R.string.ServerName) + "v1/getChannelsByCategory.php?category_id="
					+ category.getId()
					+ "&platform=android&v=5.6&appid=" + mobile.indiatvshowz.utility.Globals.packageName);
			requestBuilder.get();
			Request request = requestBuilder.build();
			try {
				host.json = httpClient.newCall(request).execute().body().string();

			} catch (IOException e) {
				e.printStackTrace();
				// A failed request leaves its category without channels, as an unnamed one has.
				host.outer.channelsByCategory.put(category, new ArrayList<>());
				continue;
			}
			// A body Gson cannot parse throws here, which ends the loop before the 1 is emitted.
			CategoryResponse categoryResponse = new GsonBuilder()
					.setPrettyPrinting().create().fromJson(host.json, CategoryResponse.class);
			List listOfCategoryItems = categoryResponse.getItems();
			ArrayList titles = new ArrayList();
			titles.clear();

			for (Iterator iterator = listOfCategoryItems.iterator(); iterator.hasNext();) {
				CategoryItem item = (CategoryItem) iterator.next();
				titles.add(item.getTitle());
			}

			Log.d("AAA", "total categories: " + listOfCategoryItems.size());
			host.outer.channelsByCategory.put(category, listOfCategoryItems);}
			else{
				host.outer.categoryOrder.add(category);
				host.outer.channelsByCategory.put(category, new ArrayList<>());
			}

		}

		// One value is emitted after the whole loop, not one per category, so the subscriber
		// refreshes once; a disposed subscription gets nothing even though the maps are filled.
		if (!emitter.isDisposed())
			emitter.onNext(1);
		return;
	}
}
