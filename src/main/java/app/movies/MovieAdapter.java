/*
 * Feeds a RecyclerView with two kinds of row, chosen by position. Ad rows inflate
 * native_movie_item and hand their native_view container to NativeAdViewLoader. Movie rows inflate
 * adapter_movie and show a Datum's small image through Glide along with its title. getItemViewType
 * picks the kind, onCreateViewHolder builds the matching holder, and onBindViewHolder branches on
 * the holder class. A tap on a movie row reports its position to the ItemClickCallback.
 */
package app.movies;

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

import nativeads.NativeAdViewLoader;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.Datum;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.ScreenSize;

/**
 * Movie grid where positions listed in AppUtils.adPositions are native-ad rows (view type 1)
 * and all others are movies (type 0).
 */
public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position, ad positions included, so every position below getItemCount
     * needs an entry and every non-ad position must hold a Datum.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public final Context context;
    public final int mode;
    public final ItemClickCallback listener;

    public MovieAdapter(FragmentActivity context, ArrayList<Object> items, ItemClickCallback listener) {
        this.context = context;
        this.mode = 1;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // The int is boxed to Integer for contains. For example, if adPositions holds 4, position
        // 4 gets type 1 and position 3 gets type 0.
        if (AppUtils.adPositions.contains(position)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.native_movie_item, parent, false);
            holder = new NativeAdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_movie, parent, false);
            holder = new MovieViewHolder(view);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ScreenSize.cacheScreenSize(this.context);
        if (holder instanceof NativeAdViewHolder) {
            // Ad rows hand their container to the shared NativeAdViewLoader; they read no item data.
            NativeAdViewLoader.getInstance().loadInto(this.context, ((NativeAdViewHolder) holder).container);
        } else {
            // The holder here is a MovieViewHolder, so the item at this position is cast to Datum,
            // and any other type would throw ClassCastException.
            final Datum movie = (Datum) this.items.get(position);

            ScreenSize.cacheScreenSize(this.context);

            Glide.with(this.context).load(movie.getSmallImageUrl()).into(((MovieViewHolder) holder).image);
            ((MovieViewHolder) holder).title.setText(movie.getMovieTitle());

            if (this.mode == 0) {
                ((MovieViewHolder) holder).layout.setBackgroundColor(Color.TRANSPARENT);
            }

            ((MovieViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The reported position counts ad rows too, so the receiver must look it up in
                    // this same items list.
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        // Ad rows add nothing to this count, because they occupy item positions rather than
        // sitting beside them.
        return this.items.size();
    }

    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout container;

        public NativeAdViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.native_view);
        }
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final LinearLayout layout;

        public MovieViewHolder(final View view) {
            super(view);
            this.image = view.findViewById(R.id.movieimg);
            this.title = view.findViewById(R.id.movietxt);
            this.layout = view.findViewById(R.id.movielay);
        }
    }
}
