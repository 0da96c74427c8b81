/*
 * Binds a list of cast entries into adapter_cast rows, each showing an artist name and a small
 * image loaded through Glide. Every bind creates a CastClickListener that holds this adapter and
 * the row position, and a tap reaches the adapter's ItemClickCallback through it. The list may
 * hold Celeb or Datum objects, and each row reads the same two getters from whichever type it
 * holds.
 */
package app.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.Datum;
import mobile.indiatvshowz.moviesfrag.details.Celeb;
import mobile.indiatvshowz.utility.ScreenSize;

public final class CastAdapter extends RecyclerView.Adapter {

    public List<Object> casts = new ArrayList<>();
    public final Context context;
    public final ItemClickCallback listener;

    public CastAdapter(Context context, List list, ItemClickCallback listener) {
        // The caller's list is stored by reference, so later changes to it change what
        // getItemCount reports.
        this.casts = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_cast, parent, false);
        return new CastViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        CastViewHolder castViewHolder = (CastViewHolder) holder;

        ScreenSize.cacheScreenSize(this.context);

        // Holds movie cast members (Celeb) or, on the celebs screen, artist rows (Datum).
        Object cast = this.casts.get(position);
        // Any element that is not a Celeb is cast to Datum, so an element of some other type
        // throws ClassCastException here.
        String name = cast instanceof Celeb ? ((Celeb) cast).getArtistName() : ((Datum) cast).getArtistName();
        castViewHolder.name.setText(name);

        Glide.with(this.context).load(cast instanceof Celeb ? ((Celeb) cast).getSmallImageUrl() : ((Datum) cast).getSmallImageUrl())
                .into(castViewHolder.image);

        // The position is fixed at bind time, so the callback receives the index the row had when
        // it was last bound.
        final CastClickListener clickListener = new CastClickListener(this, position);
        castViewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return this.casts.size();
    }

    public final class CastViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView name;

        public CastViewHolder(final View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_cast);
            this.name = (TextView) view.findViewById(R.id.tv_actor);
        }
    }
}
