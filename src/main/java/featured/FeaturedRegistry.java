/*
 * Keeps one lazily created, shared FeaturedRegistry that holds a featuredItems list which starts
 * empty.
 */
package featured;

import android.util.Log;

import java.util.ArrayList;

public final class FeaturedRegistry
{
	public final String TAG = featured.FeaturedRegistry.class.getName();
	public static featured.FeaturedRegistry instance;
	public ArrayList<FeaturedItem> featuredItems;

	public static FeaturedRegistry getInstance()
	{
		if(instance == null)
		instance = new featured.FeaturedRegistry();
		return instance;
	}

	public FeaturedRegistry()
	{
		init();
	}

	/**
	 * Calling init again drops every stored item by replacing the list with a new one.
	 */
	public final void init()
	{
		Log.d(TAG,"init called");
		this.featuredItems = new ArrayList<FeaturedItem>();
		new ArrayList<>();
	}
}
