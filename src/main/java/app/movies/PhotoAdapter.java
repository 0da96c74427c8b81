/*
 * Binds a list of Photo objects to a RecyclerView, loading each non-cover photo's small image with
 * Glide and collapsing cover photos into hidden, zero-size items. PhotoViewHolder saves the item's
 * layout size and margins when it is created. onBindViewHolder uses them to restore a recycled
 * holder that last held a cover photo. Taps are passed by position to the ItemClickCallback given
 * at construction.
 */
package app.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.details.Photo;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.ScreenSize;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    public List<Photo> photos = new ArrayList<>();

    public final ItemClickCallback listener;

    public PhotoAdapter(BaseActivity activity, List<Photo> photos, ItemClickCallback listener) {
        this.photos = photos;
        this.context = activity;
        this.listener = listener;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // Only the flag "0" counts as a normal photo; any other value is treated as a cover, and a
        // null flag throws.
        if(photos.get(position).getIsCoverImage().equals("0")) {
            ScreenSize.cacheScreenSize(context);
            holder.castLayout.setVisibility(View.VISIBLE);
            // A holder that showed a cover photo before gets its size, margins and border back.
            ViewGroup.MarginLayoutParams shown = (ViewGroup.MarginLayoutParams) holder.castLayout.getLayoutParams();
            shown.width = holder.size.width;
            shown.height = holder.size.height;
            shown.setMargins(holder.size.leftMargin, holder.size.topMargin, holder.size.rightMargin, holder.size.bottomMargin);
            holder.border.setVisibility(View.VISIBLE);
            Glide.with(context).load(photos.get(position).getSmallImageUrl()).into(holder.image);
        } else {
            // Cover images are collapsed and hidden in this list
            holder.castLayout.getLayoutParams().height = 0 * ScreenSize.width / 1080;
            holder.castLayout.getLayoutParams().width = 0 * ScreenSize.width / 1080;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.castLayout.getLayoutParams();
            params.setMargins(0 * ScreenSize.width / 1080, 0 * ScreenSize.height / 1920, 0 * ScreenSize.width / 1080, 0 * ScreenSize.height / 1920);
            holder.castLayout.setVisibility(View.GONE);
            holder.border.setVisibility(View.GONE);

        }


        // A new listener on each bind carries this bind's position to the callback.
        holder.itemView.setOnClickListener(new PhotoClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_photo,parent,false);
        return new PhotoViewHolder(v);
    }


    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final LinearLayout border;
        public final RelativeLayout castLayout;
        /** The photo's size and margins as the layout gives them. */
        public final ViewGroup.MarginLayoutParams size;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_cast);
            border = itemView.findViewById(R.id.iv_border);
            castLayout = itemView.findViewById(R.id.castlay);
            // A copy, not a reference, because onBindViewHolder later changes the live layout
            // params.
            size = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) castLayout.getLayoutParams());

        }
    }



}
