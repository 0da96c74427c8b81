/*
 * Binds VideoInfo maps to featured_cell rows for a BaseAdapter list, reusing rows through a
 * ViewHolder stored in each view's tag. Each row shows a title, duration, Glide thumbnail, a new
 * badge driven by the uploaded value and an add button that opens the playlist dialog. The native
 * ad container is part of every row, but with adPosition fixed at -1 it is hidden on every row.
 */
package featured;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import format.FormatUtils;

public final class RelatedVideosAdapter extends BaseAdapter
{
	    /**
	     * Static, so all instances share it, and each constructor call overwrites it with an
	     * inflater from its own context.
	     */
	    public static LayoutInflater inflater;
	    public final Context context;
		public ArrayList<VideoInfo> items;

		public final int layoutResId;
		/**
		 * Caches one row's view lookups so a reused row skips findViewById.
		 */
		public static final class ViewHolder
	    {
	        public TextView title, duration;
	        public ImageView thumbnail,addButton,playOverlay;
	       public LinearLayout newIndicator;
	        public LinearLayout nativeView;
	        
	    }
		// -1 means no row holds the native ad slot
		public final int adPosition;
	    
		public RelatedVideosAdapter(Context context, ArrayList items) {
			this.context = context;
			Globals g = (Globals) context.getApplicationContext();
			this.items = items;
			layoutResId = R.layout.featured_cell;
			adPosition=-1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	   
	
	
		@Override
	    public int getCount() {
	        return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return items.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        
	        ViewHolder holder;
	        // A null convertView means no row is free for reuse, so one is inflated and its holder
	        // set as the tag; otherwise the tag must hold a ViewHolder.
	        if (convertView == null) {
	            convertView = inflater.inflate(layoutResId, null);
	            holder = new ViewHolder();
	            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
	            holder.duration = (TextView) convertView.findViewById(R.id.txt_duration);
	            ImageView ib = (ImageView) convertView.findViewById(R.id.img_youtube);
	            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
	            holder.addButton = (ImageView) convertView.findViewById(R.id.btn_Addto);
	            holder.newIndicator = (LinearLayout) convertView.findViewById(R.id.newIndicator);
	          
	            holder.playOverlay= (ImageView) convertView.findViewById(R.id.img_play_overlay);
	            holder.nativeView = (LinearLayout) convertView.findViewById(R.id.native_view);
	            TemplateView tv =(TemplateView) convertView.findViewById(R.id.template);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        final VideoInfo item = items.get(position);
	        
	        // Both checks must pass: the row index equals adPosition, and the stored int
	        // preference under that product key is 0. With adPosition at -1, no row index matches,
	        // so the else branch runs on every row.
	        if(position ==adPosition&& AppUtils.getIntPreference(context,context.getResources().getString(R.string.In_app_product_ads_id))==0)
	        {
	        	 holder.nativeView.setVisibility(View.VISIBLE);
	        	
	        }
	        else
	        {
	            holder.nativeView.setVisibility(View.GONE);
	        	
	        }
	       
	        holder.playOverlay.setVisibility(View.VISIBLE);
	        // The new badge appears only when the "uploaded" value falls within three days, as
	        // FormatUtils decides.
	        holder.newIndicator.setVisibility(FormatUtils.isWithinThreeDays(items.get(position).data.get("uploaded")) ? View.VISIBLE : View.GONE);
	      
	        holder.title.setText(items.get(position).data.get("video_title"));
		     
	        holder.duration.setText(items.get(position).data.get("duration"));
	        // Cleared first so a reused row does not show the previous video's image while Glide
	        // loads.
	        holder.thumbnail.setImageResource(android.R.color.transparent);
	        Glide.with(context).load(items.get(position).data.get("thumb_url")).into(holder.thumbnail);
	       
	        // A new listener is set on each call and captures this row's item; the dialog gets 1
	        // when movie_id is empty and 0 otherwise, so the map must contain a movie_id key.
	        holder.addButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    
					
					 Log.d("AAA","ck videoItem "+ item.data.toString());
					 AppUtils.showAddPlaylistDialog(context, item, item.data.get("movie_id").equalsIgnoreCase("") ? 1 : 0);
					
				}
			});
	        return convertView;
	    }
	

}
