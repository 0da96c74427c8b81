/*
 * Shows a mixed list of Datum movies and native ad slots in a RecyclerView. Positions listed in
 * AppUtils.nativeAdPositions get view type 1 and an ad layout that NativeAdViewLoader fills. Every
 * other position is cast to Datum and shown with a Glide image and a title. A click on a movie row
 * reports the position, not the movie, to the ItemClickCallback, so the receiver must index the
 * same list.
 */
package featured;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.movies.ItemClickCallback;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.Datum;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.ScreenSize;
import nativeads.NativeAdViewLoader;

public final class MovieRecyclerAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public final Context    context;
	/**
	 * Entries at ad positions are never read, but they count toward getItemCount, so the list
	 * needs one element for each ad slot as well as each movie.
	 */
	public       ArrayList<Object>   items = new ArrayList<>();

	public final ItemClickCallback listener;
	/**
	 * Always 0 from the constructor, so the transparent background branch runs on every movie
	 * bind.
	 */
	public final int      mode;

	public MovieRecyclerAdapter(FragmentActivity activity, ArrayList items, ItemClickCallback listener)
	{
		this.context = activity;
		this.mode = 0;

		this.items = items;

		this.listener = listener;
	}

	public final class NativeAdViewHolder extends RecyclerView.ViewHolder
	{
		public final LinearLayout nativeView;

		public NativeAdViewHolder(View itemView) {
			super(itemView);
			this.nativeView = (LinearLayout) itemView.findViewById(R.id.native_view);
		}
	}

	public final class MovieViewHolder extends RecyclerView.ViewHolder
	{
		public final ImageView    imageView;
		public final TextView     titleView;
		public final LinearLayout container;

		public MovieViewHolder(View itemView) {
			super(itemView);
			this.imageView = ((ImageView) itemView.findViewById(R.id.movieimg));
			this.titleView = ((TextView) itemView.findViewById(R.id.movietxt));
			this.container = ((LinearLayout) itemView.findViewById(R.id.movielay));
			LinearLayout lay=(LinearLayout)itemView.findViewById(R.id.iv_border);

		}
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	// View type 1 marks a native ad slot
	@Override
	public final int getItemViewType(int position)
	{
		// The check is by index alone, so a Datum stored at a listed position is shown as an ad
		// slot instead.
		if (AppUtils.nativeAdPositions.contains(position))
		{
			return 1;
		}
		return 0;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == 1)
		{
			MovieRecyclerAdapter.NativeAdViewHolder adHolder = new MovieRecyclerAdapter.NativeAdViewHolder( LayoutInflater.from(this.context).inflate(R.layout.native_movie_item, parent, false));

			return adHolder;
		}

		MovieRecyclerAdapter.MovieViewHolder movieHolder = new MovieRecyclerAdapter.MovieViewHolder( LayoutInflater.from(this.context).inflate(R.layout.adapter_noborder_movie, parent, false));

		return movieHolder;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		ScreenSize.cacheScreenSize(context);
		if ((holder instanceof MovieRecyclerAdapter.NativeAdViewHolder)) {

			// Asks the shared loader to fill this container each time the ad row is bound.
			NativeAdViewLoader.getInstance(). loadInto(this.context, ((MovieRecyclerAdapter.NativeAdViewHolder) holder).nativeView);
		} else {
			// The cast holds only if every non-ad position stores a Datum; any other type throws
			// ClassCastException.
			final Datum movie = (Datum) this.items.get(position);
			ScreenSize.cacheScreenSize(context);
			Glide.with(this.context).load(movie.getSmallImageUrl()).into(((MovieRecyclerAdapter.MovieViewHolder) holder).imageView);
			((MovieRecyclerAdapter.MovieViewHolder) holder).titleView.setText(movie.getMovieTitle());

			if (this.mode == 0) {
				((MovieRecyclerAdapter.MovieViewHolder) holder).container.setBackgroundColor(Color.TRANSPARENT);

			}
			((MovieRecyclerAdapter.MovieViewHolder) holder).container.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// Reports the position captured when this row was bound, which goes stale if
					// rows move without being bound again.
					MovieRecyclerAdapter.this.listener.onItemClick(position);
				}
			});
		}
	}
}
