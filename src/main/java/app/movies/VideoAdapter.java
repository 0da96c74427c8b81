/*
 * Binds a list of VideoInfo records into RecyclerView rows showing a Glide-loaded thumbnail,
 * title, duration and view count, and gives each row's playlist button and body click listeners
 * that carry the adapter plus the item or its position. Some rows also host a native ad. One ad
 * view, kept in the MovieVideoAdViewCache singleton, is inflated and loaded once, then detached
 * from whichever row held it and attached to the row being bound. In display mode 1 the ad row is
 * the single AppUtils.adPosition and the adsEnabled flag applies; other modes use the
 * VideosActivity.adPositions set.
 */
package app.movies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.cast.VideosActivity;
import mobile.indiatvshowz.utility.AppUtils;

import app.ads.RemoteConfig;
import featured.VideoInfo;
import format.FormatUtils;
import nativeads.MovieVideoAdViewCache;
import nativeads.NativeAdFailedListener;
import nativeads.TemplateAdBinder;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemClickCallback listener;

    public final Context context;
    /**
     * Mode 1 compares against the single AppUtils.adPosition; any other value checks membership in
     * VideosActivity.adPositions.
     */
    public final int displayMode;

    /**
     * Consulted only when displayMode is 1; other modes handle the ad row regardless of it.
     */
    public final boolean adsEnabled;
    /**
     * The constructor replaces this with the caller's list reference, so changes the caller makes
     * to that list are what getItemCount and binding see.
     */
    public ArrayList<VideoInfo> items = new ArrayList<>();


    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoInfo videoData = items.get(position);

        Glide.with(context)
                .load(videoData.data.get("thumb_url"))
                .into(holder.thumbView);

        String title = videoData.data.get("video_title");
        holder.titleView.setText(title);

        String duration = "Duration: " + videoData.data.get("duration");
        holder.durationView.setText(duration);

        String views = FormatUtils.formatViewCount(videoData.data.get("view_count"));
        holder.viewsView.setText(views);

        // In display mode 1 the ad row is only handled when ads are enabled
        if (this.displayMode != 1 || adsEnabled) {
            boolean hideAd;
            if (this.displayMode == 1) {
                // The ad shows only when both conditions hold, e.g. with adPosition 3, row 3 shows
                // it if isPurchased returns true, and every other row hides it.
                hideAd = position != AppUtils.adPosition || !AppUtils.isPurchased(context);
            } else {
                hideAd = !VideosActivity.adPositions.contains(position) || !AppUtils.isPurchased(context);
            }

            if (!hideAd && holder.nativeAdContainer != null) {
                if (MovieVideoAdViewCache.instance == null) {
                    MovieVideoAdViewCache.instance = new MovieVideoAdViewCache();
                }
                // Every row shares this one cached view, so only the most recently bound
                // qualifying row displays the ad.
                MovieVideoAdViewCache adHolder = MovieVideoAdViewCache.instance;
                View adView;
                if (adHolder.view != null) {
                    // The shared ad view is moved from its previous row into this one
                    ViewGroup parent = (ViewGroup) adHolder.view.getParent();
                    if (parent != null) {
                        // An Android view can have only one parent, so it must leave the old row
                        // before addView below, or addView throws.
                        parent.removeView(adHolder.view);
                    }
                    adView = adHolder.view;
                } else {
                    adHolder.view = LayoutInflater.from(context)
                            .inflate(R.layout.native_video_custom_template, holder.nativeAdContainer, false);
                    TemplateView templateView = adHolder.view.findViewById(R.id.template);
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("Native", "---------check internet------------");
                        if (AppUtils.getIntPreference(context,
                                context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
                            Log.d("Native", "---------check purchase------------");
                            if (RemoteConfig.getInstance().nativeAds == 1) {
                                Log.d("Native", "---------check Native remote config------------");
                                // The ad request is made only here, when the shared view is first
                                // created; later binds reuse the view without reloading.
                                new AdLoader.Builder(context, RemoteConfig.getInstance().nativePlacement).forNativeAd(new TemplateAdBinder(templateView)).withAdListener(new NativeAdFailedListener()).build().loadAd(new AdRequest.Builder().build());
                            } else {
                                // GONE when remote config turns native ads off, whereas the
                                // purchase and network checks below use INVISIBLE, which keeps the
                                // template's space.
                                templateView.setVisibility(View.GONE);
                            }
                        } else {
                            templateView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        templateView.setVisibility(View.INVISIBLE);
                    }
                    adView = adHolder.view;
                }
                holder.nativeAdContainer.addView(adView);
            }

            if (hideAd) {
                holder.nativeAdContainer.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.nativeAdContainer.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        // New listeners are built on every bind, so a recycled holder always carries the current
        // item and position.
        View.OnClickListener dialogListener = new ItemActionClickListener(this, videoData);
        holder.addPlaylistButton.setOnClickListener(dialogListener);

        IndexClickListener clickListener = new IndexClickListener(this, position);
        holder.itemContainer.setOnClickListener(clickListener);

    }

    public VideoAdapter(Context context, ArrayList<VideoInfo> items, int displayMode, boolean adsEnabled, ItemClickCallback listener) {
        this.context = context;
        this.items = items;
        this.displayMode = displayMode;
        this.adsEnabled = adsEnabled;
        this.listener = listener;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.videomovie_adapter, viewGroup, false);
        return new VideoViewHolder(view);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView durationView;
        public final TextView viewsView;
        public final ImageView thumbView;
        public final ImageView addPlaylistButton;

        /**
         * nativeAdContainer is null-checked before the ad view is attached.
         */
        public final LinearLayout nativeAdContainer, dividerView, itemContainer;

        public VideoViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_video_title);
            durationView = (TextView) view.findViewById(R.id.tv_duration);
            viewsView = (TextView) view.findViewById(R.id.tv_views);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            addPlaylistButton = (ImageView) view.findViewById(R.id.add_playlist);
            nativeAdContainer = view.findViewById(R.id.native_view);
            dividerView = view.findViewById(R.id.view_divider);
            itemContainer = view.findViewById(R.id.video_item);
        }
    }
}
