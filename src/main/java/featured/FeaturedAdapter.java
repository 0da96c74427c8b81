/*
 * Binds a list of VideoInfo maps to featured_cell rows in a RecyclerView, each row showing a
 * title, duration and a Glide-loaded thumbnail. Only the row at the native ad position can show
 * the native ad that FeaturedFragment holds statically, inside that row's native_view container. A
 * tap on a row goes through PositionClickListener to the item click callback, and a tap on the add
 * button goes through AddToPlaylistClickListener; both read fields of this adapter back at click
 * time.
 */
package featured;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;
import app.movies.ItemClickCallback;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

public final class FeaturedAdapter extends RecyclerView.Adapter
{
	public final Context context;
    /**
     * The constructor keeps the caller's list by reference, and getItemCount and binding read it
     * directly.
     */
    public ArrayList<VideoInfo> items;
	public final int layoutResId;
   public final ItemClickCallback listener;
 	/**
 	 * Row index that hosts the native ad; any value outside 0..size-1 means no row shows one.
 	 */
 	public final int adPosition;

	/**
	 * Every row uses this one holder, with the ad views and the video views in the same layout,
	 * and onBindViewHolder toggles which parts are visible.
	 */
	public static final class CellViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView title, duration;
        public final ImageView thumbnail, addButton, playOverlay;
       public final LinearLayout newIndicator;
        public final LinearLayout nativeView;
        public final TemplateView templateView;
        public final LinearLayout featureItem;

		public CellViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.txt_title);
			duration = (TextView) itemView.findViewById(R.id.txt_duration);
			ImageView ib = (ImageView) itemView.findViewById(R.id.img_youtube);
			thumbnail = (ImageView) itemView.findViewById(R.id.image);
			addButton = (ImageView) itemView.findViewById(R.id.btn_Addto);
			newIndicator = (LinearLayout) itemView.findViewById(R.id.newIndicator);

			playOverlay= (ImageView) itemView.findViewById(R.id.img_play_overlay);
			nativeView = (LinearLayout) itemView.findViewById(R.id.native_view);
			templateView =(TemplateView) itemView.findViewById(R.id.template);
			featureItem = (LinearLayout) itemView.findViewById(R.id.feature_item);
		}
	}


	public FeaturedAdapter(Activity context, ArrayList items, int nativeAdPosition, RowItemClickListener listener) {

		this.context = context;
      Globals g = (Globals)context.getApplicationContext();
      this.items = items;
		layoutResId = R.layout.featured_cell;
        this.listener = listener;
		adPosition=nativeAdPosition;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
   
   
    @Override
    public int getItemCount() {
           return items.size();
    }

    @Override
    public long getItemId(int position) {
            return position;
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
		CellViewHolder cell = new CellViewHolder(view);
		return cell;
	}

	 @Override
	 public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
		 CellViewHolder cellHolder = (CellViewHolder) holder;
           final VideoInfo item = this.items.get(position);
           if(position == adPosition)
           {
               // The container starts INVISIBLE and becomes VISIBLE only when isPurchased returns
               // true, otherwise GONE; inside it the template shows only when FeaturedFragment
               // already holds a NativeAd, else it collapses to GONE.
               cellHolder.nativeView.setVisibility(View.INVISIBLE);
               if(AppUtils.isPurchased(context))
               {
                	if (cellHolder.nativeView != null) {

					// Read at bind time, so an ad that arrives later appears only after this row
					// is bound again.
					NativeAd nativeAd = FeaturedFragment.nativeAd;
					if (nativeAd != null) {
						cellHolder.templateView.setNativeAd(nativeAd);
						cellHolder.templateView.setVisibility(View.VISIBLE);
					} else {
						cellHolder.templateView.setVisibility(View.GONE);
					}
                       
                       cellHolder.nativeView.setVisibility(View.VISIBLE);
                   }

               }
               else
               {

               	cellHolder.nativeView.setVisibility(View.GONE);
               }

           }
           else
           {
           	// A recycled holder may have shown the ad before, so every other row hides the
           	// container explicitly.
           	cellHolder.nativeView.setVisibility(View.GONE);
           }
             // Reset on each bind because holders are recycled; in this adapter the new badge is
             // always hidden.
             cellHolder.playOverlay.setVisibility(View.VISIBLE);
             cellHolder.newIndicator.setVisibility(View.GONE);
           
             cellHolder.title.setText(this.items.get(position).data.get("video_title"));

        String duration = this.items.get(position).data.get("duration");
        cellHolder.duration.setText(duration);
        // Clears the old image so a recycled row does not show the previous thumbnail while Glide
        // loads the new URL.
        cellHolder.thumbnail.setImageResource(android.R.color.transparent);
         Glide.with(this.context).load(this.items.get(position).data.get("thumb_url")).into(cellHolder.thumbnail);
      
     
         // New listeners are made on each bind and capture this position and item, replacing the
         // ones the recycled holder had.
         PositionClickListener itemClickListener = new PositionClickListener(this,position);
         cellHolder.featureItem.setOnClickListener(itemClickListener);

        AddToPlaylistClickListener addClickListener = new AddToPlaylistClickListener(this,item);
         cellHolder.addButton.setOnClickListener(addClickListener);
        
       
    }
	
	
	
}
