/*
 * Backs a scrolling list of videos: each row shows one VideoInfo, and when showLoadMore is set,
 * one extra row after the videos shows a load-more layout instead. Callers fill items and set
 * showLoadMore, then the list asks for getCount and getView. getView reuses row views through a
 * ViewHolder kept as the row's tag. Rows whose positions are in SearchFragment.requestedIndexes
 * get a single native ad view kept in NativeAdViewCache, which is moved from row to row rather
 * than created again. Taps on a video row are passed to the ItemClickCallback as the row position.
 */
package mobile.indiatvshowz.videolist;

import app.movies.ItemClickCallback;
import app.ads.RemoteConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;

import featured.VideoInfo;

import format.FormatUtils;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.AppUtils;

import nativeads.NativeAdFailedListener;
import nativeads.TemplateAdBinder;
import nativeads.NativeAdViewCache;

public final class VideoListAdapter extends BaseAdapter {
    /**
     * Holds the child views of one inflated row, so the findViewById lookups run once per row
     * rather than on every bind.
     */
    public static final class ViewHolder {

        public TextView titleText;
        public TextView durationText;
        public TextView viewsText;
        public TextView dateText;
        public ImageView addToButton;
        public ImageView thumbImage;
        public ImageView youtubeIcon;
        public LinearLayout newIndicator;
        public LinearLayout loadMoreLayout;
        public LinearLayout videoLayout;
        public ImageView playingOverlay;
        public LinearLayout nativeAdContainer;
        public LinearLayout dividerView;
    }
    /**
     * Set from the system service in the constructor and used to inflate video rows; the ad layout
     * is inflated through LayoutInflater.from instead.
     */
    public LayoutInflater inflater = null;

    public final Context context;
    /**
     * Starts empty and is filled by callers; getView reads each entry's data map by keys such as
     * video_title, duration, view_count, uploaded and thumb_url.
     */
    public final ArrayList<VideoInfo> items;
    /**
     * When true, the position just past the last item is the load-more row rather than a video.
     */
    public boolean showLoadMore = false;
    public final ItemClickCallback listener;



    @SuppressLint("SuspiciousIndentation")
    public VideoListAdapter(FragmentActivity context, ItemClickCallback itemListener) {
        this.context = context;
        this.items = new ArrayList<>();

        Globals instance =(Globals) context.getApplicationContext();
        Glide.with(context.getApplicationContext());
        this.listener = itemListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // For example, 20 items with showLoadMore set gives 21 rows, and position 20 is the
        // load-more row.
        return showLoadMore ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The load-more position has no backing entry in items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays with the position rather than the video when
        // the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means the list has no row to recycle, so a new one is inflated and its
        // holder is built and stored as the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.video_item_cell, null);

            holder = new ViewHolder();

            holder.titleText = (TextView) view.findViewById(R.id.tv_video_title);
            holder.durationText = (TextView) view.findViewById(R.id.tv_duration);
            holder.viewsText = (TextView) view.findViewById(R.id.tv_views);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.addToButton = (ImageView) view.findViewById(R.id.btn_Addto);
            holder.thumbImage = (ImageView) view.findViewById(R.id.ll_video_thumb);
            holder.youtubeIcon = (ImageView) view.findViewById(R.id.img_youtube);
            holder.newIndicator = (LinearLayout) view.findViewById(R.id.newIndicator);
            holder.loadMoreLayout = (LinearLayout) view.findViewById(R.id.LoadMoreLayout);
            holder.videoLayout = (LinearLayout) view.findViewById(R.id.VideoLayout);
            holder.playingOverlay = (ImageView) view.findViewById(R.id.img_playing_overlay);
            holder.nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_view);

            holder.dividerView = (LinearLayout) view.findViewById(R.id.view_divider);

            view.setTag(holder);


        } else {
            holder = (ViewHolder) view.getTag();

        }




        // Both branches set the visibility of the load-more and video layouts, because a recycled
        // row may last have shown the other kind.
        if (position == getCount() - 1 && showLoadMore) {
            holder.loadMoreLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
        } else {
            final VideoInfo video = items.get(position);
            holder.playingOverlay.setVisibility(View.VISIBLE);
            holder.loadMoreLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);

            // The new indicator shows when the upload date falls within three days.
            holder.newIndicator.setVisibility(FormatUtils.isWithinThreeDays(video.data.get("uploaded")) ? View.VISIBLE : View.GONE);

            holder.titleText.setText(video.data.get("video_title"));

            holder.durationText.setText("Duration: " + video.data.get("duration"));
            holder.viewsText.setText(FormatUtils.formatViewCount(video.data.get("view_count")));
            holder.dateText.setText(FormatUtils.formatIsoDateTime(video.data.get("uploaded")));

            holder.youtubeIcon.setVisibility(View.VISIBLE);

            Glide.with(context).load(video.data.get("thumb_url")).into(holder.thumbImage);
            // The listener is set again on every bind so that it captures this position's video,
            // not the one the recycled row last showed.
            holder.addToButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

                    AppUtils.showAddPlaylistDialog(context, video, 1);

                }
            });
        }

        // Every branch below sets the ad container and divider visibility, so a recycled row never
        // keeps an ad it showed at another position.
        if (SearchFragment.requestedIndexes.contains(position)) {
            if (AppUtils.isPurchased(this.context)) {

                if (holder.nativeAdContainer != null) {

                    // A single native ad view is shared and moved into the row being shown
                    NativeAdViewCache cache = NativeAdViewCache.instance;

                    // An Android view can have only one parent, so the cached ad view is detached
                    // from its previous row before it is added here; adding it while still
                    // attached would throw.
                    if (cache.view!=null) {
                        ViewGroup parent = (ViewGroup) cache.view.getParent();
                        if (parent != null) {
                            parent.removeView(cache.view);
                        }
                        holder.nativeAdContainer.addView(cache.view);
                    } else {
                        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
                        // Inflated with attachToRoot false so the container's layout params apply,
                        // and then added explicitly further down.
                        cache.view = layoutInflater.inflate(R.layout.native_videocell2_custom_template, holder.nativeAdContainer, false);

                        TemplateView templateView = (TemplateView) cache.view.findViewById(R.id.template);

                        // An ad is requested only when the network is up, the stored preference
                        // for the ad product key is 0 and remote config enables native ads.
                        // Otherwise the template is hidden: GONE when remote config disables ads,
                        // INVISIBLE (keeping its space) in the other cases. Either way the view is
                        // cached, so later rows reuse it without trying again.
                        if (AppUtils.isNetworkAvailable(this.context)) {
                            Log.d("Native", "---------check internet------------");

                            if (AppUtils.getIntPreference(this.context, this.context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
                                Log.d("Native", "---------check purchase------------");

                                if (RemoteConfig.getInstance().nativeAds == 1) {
                                    Log.d("Native", "---------check Native remote config------------");

                                    String adUnitId = RemoteConfig.getInstance().nativePlacement;

                                    // The load runs asynchronously: TemplateAdBinder puts the
                                    // loaded ad into the template view, and NativeAdFailedListener
                                    // receives load failures.
                                    new AdLoader.Builder(this.context, adUnitId).forNativeAd(new TemplateAdBinder(templateView)).withAdListener(new NativeAdFailedListener()).build().loadAd(new AdRequest.Builder().build());
                                } else {
                                    templateView.setVisibility(View.GONE);
                                }
                            } else {
                                templateView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            templateView.setVisibility(View.INVISIBLE);
                        }
                        holder.nativeAdContainer.addView(cache.view);

                    }
                }
                holder.nativeAdContainer.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.nativeAdContainer.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
        } else {
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }

        // On the load-more row the video layout is GONE, so this listener cannot be tapped there.
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // The position captured when this row was bound is passed on; the callback has to
                // look up the item itself.
                listener.onItemClick(position);

            }
        });

        return view;
    }


}
