/*
 * Feeds a RecyclerView with the videos list, plus an optional trailing load-more row when
 * hasLoadMore is set. Every row uses one cell layout, and onBindViewHolder toggles its load-more,
 * video and native-ad sections. Video rows fill their text and thumbnail from the video's data map
 * and attach AddButtonClickListener and ItemClickListener, which route clicks back through this
 * adapter's context and callback. Rows whose position is in VideoListFragment.loadedItemIds host
 * one native ad view shared through VideoGridAdViewCache, which moves into whichever such row was
 * bound last.
 */
package videolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.RemoteConfig;
import app.movies.ItemClickCallback;

import featured.VideoInfo;

import format.FormatUtils;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;

import nativeads.VideoGridAdViewCache;
import nativeads.NativeAdFailedListener;
import nativeads.TemplateAdBinder;

public final class VideoGridAdapter extends RecyclerView.Adapter
{
  public final ItemClickCallback callback;

  public final Context context;

  public final ArrayList<VideoInfo> videos;

  /**
   * When true, getItemCount reports one extra row past the end of videos, and that row is bound as
   * the load-more placeholder.
   */
  public boolean hasLoadMore;

  @SuppressLint("SuspiciousIndentation")
  public VideoGridAdapter(final FragmentActivity activity, final ItemClickCallback callback)
  {
    this.videos = new ArrayList<>();
    final Globals globals = (Globals) activity.getApplicationContext();
    Glide.with(activity.getApplicationContext());
    this.context = activity;
    this.callback = callback;
  }

  /**
   * Caches the child views of one video_item_cell; the same holder serves the load-more, video and
   * ad states.
   */
  public final class VideoViewHolder extends RecyclerView.ViewHolder
  {
    public final ImageView addButton;
    public final TextView date;
    public final TextView duration;
    public final LinearLayout divider;
    public final LinearLayout nativeView;
    public final TextView title;
    public final ImageView youtubeIcon;
    public final LinearLayout loadMoreLayout;
    public final LinearLayout videoLayout;
    public final ImageView playingOverlay;
    public final TextView views;
    public final ImageView thumb;
    public final LinearLayout newIndicator;

    public VideoViewHolder(final View itemView)
    {
      super(itemView);
      title = itemView.findViewById(R.id.tv_video_title);
      duration = itemView.findViewById(R.id.tv_duration);
      views = itemView.findViewById(R.id.tv_views);
      date = itemView.findViewById(R.id.tv_date);
      addButton = itemView.findViewById(R.id.btn_Addto);
      thumb = itemView.findViewById(R.id.ll_video_thumb);
      youtubeIcon = itemView.findViewById(R.id.img_youtube);
      newIndicator = itemView.findViewById(R.id.newIndicator);
      loadMoreLayout = itemView.findViewById(R.id.LoadMoreLayout);
      videoLayout = itemView.findViewById(R.id.VideoLayout);
      playingOverlay = itemView.findViewById(R.id.img_playing_overlay);
      nativeView = itemView.findViewById(R.id.native_view);
      divider = itemView.findViewById(R.id.view_divider);
    }
  }

    /**
     * Returns the adapter position as the id, so an id identifies a slot, not a particular video.
     */
    @Override
    public final long getItemId(final int position)
    {
      return position;
    }

      @Override
      public final int getItemCount()
      {
        // With 10 videos and hasLoadMore true there are 11 rows, and position 10 is the load-more
        // row.
        return hasLoadMore ? videos.size() + 1 : videos.size();
      }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // viewType is ignored, so every row inflates the same cell; attachToRoot is false because
        // RecyclerView adds the view itself.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_item_cell, parent, false));
    }


  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i)
  {
    VideoViewHolder holder = (VideoViewHolder) viewHolder;
    // Only the final row shows the load-more section, and only when hasLoadMore is set; with 10
    // videos that is position 10, so videos.get never receives an out-of-range index.
    if (i == getItemCount() - 1 && hasLoadMore)
    {
      holder.loadMoreLayout.setVisibility(View.VISIBLE);
      holder.videoLayout.setVisibility(View.GONE);
    }
    else
    {
      VideoInfo video = videos.get(i);
      // Holders are recycled, so each section's visibility is set on every bind instead of relying
      // on layout defaults.
      holder.playingOverlay.setVisibility(View.VISIBLE);
      holder.loadMoreLayout.setVisibility(View.GONE);
      holder.videoLayout.setVisibility(View.VISIBLE);
      holder.newIndicator.setVisibility(View.GONE);

      final CharSequence title = video.data.get("video_title");
      holder.title.setText(title);
      final String duration = "Duration: " + video.data.get("duration");
      holder.duration.setText(duration);
      final String viewCount = FormatUtils.formatViewCount(video.data.get("view_count"));
      holder.views.setText(viewCount);
      final String uploaded = FormatUtils.formatIsoDateTime(video.data.get("uploaded"));
      holder.date.setText(uploaded);
      holder.youtubeIcon.setVisibility(View.VISIBLE);
      // Glide loads thumb_url asynchronously into the thumbnail, and DiskCacheStrategy.ALL keeps
      // both the source and the resized image on disk.
      final com.bumptech.glide.RequestBuilder request = Glide.with(context).load(video.data.get("thumb_url")).diskCacheStrategy(DiskCacheStrategy.ALL);
      request.into(holder.thumb);
      //Set listeners to the respective views
      final AddButtonClickListener clickListener = new AddButtonClickListener(this, video);
      // A new listener on each bind ties the button to this video and replaces the one from the
      // holder's previous item.
      holder.addButton.setOnClickListener(clickListener);
    }
    // Set on every row; on the load-more row videoLayout is GONE, so the listener cannot fire
    // there.
    holder.videoLayout.setOnClickListener(new ItemClickListener(this, i));

    // The ad section appears only for positions in VideoListFragment.loadedItemIds and only when
    // AppUtils.isPurchased returns true; every other row hides it, because a recycled holder may
    // have shown it before.
    if (VideoListFragment.loadedItemIds.contains(i) && AppUtils.isPurchased(context)) {
      if (holder.nativeView != null) {
        // One ad view is shared by all rows, so it is built and loaded once, and later binds only
        // move it.
        final VideoGridAdViewCache adHolder = VideoGridAdViewCache.getInstance();
        final View adView;
        if (adHolder.view != null) {
          // The shared ad view may still be attached to a previously bound row
          final ViewGroup parent = (ViewGroup) adHolder.view.getParent();
          if (parent != null) {
            // A View can have only one parent, so addView below would throw if the view were not
            // detached first.
            parent.removeView(adHolder.view);
          }
          adView = adHolder.view;
        } else {
          // The first bind builds the ad view; attachToRoot is false because the view is added
          // explicitly further down.
          adHolder.view = LayoutInflater.from(context).inflate(R.layout.native_videocell_custom_template, holder.nativeView, false);
          final TemplateView template = (TemplateView) adHolder.view.findViewById(R.id.template);
          // An ad is requested only when the network is available, the In_app_product_ads_id
          // preference reads 0 and remote config nativeAds equals 1. Otherwise the template is
          // hidden: GONE when remote config disables ads, INVISIBLE in the other two cases.
          if (AppUtils.isNetworkAvailable(context))
          {
            Log.d("Native", "---------check internet------------");
            if (AppUtils.getIntPreference(context, context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
              Log.d("Native", "---------check purchase------------");
              if (RemoteConfig.getInstance().nativeAds == 1) {
                Log.d("Native", "---------check Native remote config------------");
                final String nativeAdUnitId = RemoteConfig.getInstance().nativePlacement;
                // TemplateAdBinder receives the loaded native ad for the template, and
                // NativeAdFailedListener handles load failures; the request is asynchronous, so
                // the view is added before any ad arrives.
                new AdLoader.Builder(context, nativeAdUnitId).forNativeAd(new TemplateAdBinder(template)).withAdListener(new NativeAdFailedListener()).build().loadAd(new AdRequest.Builder().build());
              } else {
                template.setVisibility(View.GONE);
              }
            } else {
              template.setVisibility(View.INVISIBLE);
            }
          }
          else
          {
            template.setVisibility(View.INVISIBLE);
          }
          adView = adHolder.view;
        }
        holder.nativeView.addView(adView);
      }

      holder.nativeView.setVisibility(View.VISIBLE);
      holder.divider.setVisibility(View.VISIBLE);
    } else {
      holder.nativeView.setVisibility(View.GONE);
      holder.divider.setVisibility(View.GONE);
    }
  }

}
