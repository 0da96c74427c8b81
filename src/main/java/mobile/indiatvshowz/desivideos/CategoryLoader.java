package mobile.indiatvshowz.desivideos;

import com.google.android.gms.internal.ads.q2_2;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.Category;
import model.CategoryItem;
import model.CategoryResponse;

import rc.r_2;
import rc.t_2;

import vc.g_2;

/**
 * Fills the category order and a channel list for each category. Only categories whose name
 * matches the empty string fetch channels over the network.
 */
public final class CategoryLoader implements aa.c_2<Integer> {

	public final MainActivity.Host host;
	public final List categories;

	public CategoryLoader(MainActivity.Host host, List categories) {
		this.host = host;
		this.categories = categories;
	}

	public final void a(ja.b_2.a_2 emitter) {
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			Category category = (Category) iter.next();
			if(category.getName().equalsIgnoreCase("")) {
			// Categories are added in input order, so categoryOrder matches the server list.
			host.outer.categoryOrder.add(category);
			r_2 baseClient = new r_2();
			r_2 httpClient = new r_2(new r_2.a_2(baseClient));
			t_2.a_2 requestBuilder = new t_2.a_2();
			requestBuilder.c(host.outer.getString(mobile.indiatvshowz.R.string.ServerName) + "v1/getChannelsByCategory.php?category_id="
					+ category.getId()
					+ "&platform=android&v=5.6&appid=YOUR_APP_ID");
			requestBuilder.b("GET", null);
			t_2 request = new t_2(requestBuilder);
			try {
				// This is a blocking HTTP call on the calling thread. On an IOException, host.json
				// keeps its previous value.
				host.json = new g_2(httpClient, request, false).c().F.j();

			} catch (IOException e) {
				e.printStackTrace();
			}
			CategoryResponse categoryResponse = new GsonBuilder()
					.setPrettyPrinting().create().fromJson(host.json, CategoryResponse.class);
			List listOfCategoryItems = categoryResponse.getItems();
			ArrayList arrayList = new ArrayList();
			arrayList.clear();

			for (Iterator iterator = listOfCategoryItems.iterator(); iterator.hasNext();) {
				CategoryItem item = (CategoryItem) iterator.next();
				arrayList.add(item.getTitle());
			}

			q2_2.c("AAA", "total categories: " + listOfCategoryItems.size());
			host.outer.channelsByCategory.put(category, listOfCategoryItems);}
			else{
				host.outer.categoryOrder.add(category);
				// Any other category gets an empty channel list, so lookups never return null for
				// a listed category.
				host.outer.channelsByCategory.put(category, new ArrayList<>());
			}

		}

		// Emits the value 1 once, and only if the emitter has not been disposed.
		Object obj = Integer.valueOf(1);
		if (obj == null)
			emitter.a(new NullPointerException(
					"onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
		else if (!(emitter.get() == fa.b_2.DISPOSED))
			emitter.z.d(obj);
		return;
	}
}
