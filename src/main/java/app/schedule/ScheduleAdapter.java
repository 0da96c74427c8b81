/*
 * Shows the schedule as a list: each position binds one Subschedule's title, cast, genre, tag and
 * poster, plus a week header when headerIndexes holds anything but -1 at that position. The
 * movies, headers and headerIndexes lists run in parallel, one entry per row, and the adapter
 * keeps the caller's list objects, so the caller's later changes show once it notifies the
 * adapter. At the single adPosition, the one native ad view held in AdViewCache is moved into that
 * row. A tap on a row reaches the ItemClickCallback through ScheduleClickListener.
 */
package app.schedule;

import android.content.Context;
import android.graphics.Color;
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

import app.ads.RemoteConfig;
import app.movies.ItemClickCallback;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.movieschedule.Subschedule;
import mobile.indiatvshowz.utility.AppUtils;

import nativeads.AdViewCache;
import nativeads.NativeAdFailedListener;
import nativeads.TemplateAdBinder;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row index that gets the native ad view; every other row sets its ad layout to GONE.
     */
    public final int adPosition;
    public final Context context;
    /**
     * Header text per row, read only where headerIndexes is not -1; it is read by the same
     * position as movies, so it must be at least as long.
     */
    public List<String> headers;
    public List<Integer> headerIndexes;
    public List<Subschedule> movies;
    public final ItemClickCallback listener;

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public final TextView castText;
        public final TextView genreText;
        public final ImageView posterImage;
        public final TextView titleText;

        public final TextView headerText;
        public final TextView tagText;

        public final LinearLayout itemLayout;
        public final LinearLayout nativeAdLayout;

        public MovieViewHolder(View view) {
            super(view);
            genreText = view.findViewById(R.id.tv_genre);
            castText = view.findViewById(R.id.tv_cast);
            titleText = view.findViewById(R.id.tv_movie);
            tagText = view.findViewById(R.id.tv_update);

            headerText = view.findViewById(R.id.tv_header);
            posterImage = view.findViewById(R.id.iv_img);

            itemLayout = view.findViewById(R.id.itemlay);
            nativeAdLayout = view.findViewById(R.id.native_view);
        }
    }

    /**
     * The given lists themselves are stored, not copies, so clearing and refilling them in the
     * caller acts on exactly what this adapter reads.
     */
    public ScheduleAdapter(Context context, ArrayList<Subschedule> movies, ArrayList<String> headers, ArrayList<Integer> headerIndexes, int adPosition, ItemClickCallback listener) {
        this.movies = new ArrayList();
        this.headers = new ArrayList();
        this.headerIndexes = new ArrayList();
        this.context = context;
        this.adPosition = adPosition;
        this.movies = movies;
        this.headers = headers;
        this.headerIndexes = headerIndexes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Row count comes from movies alone; headers and headerIndexes must be at least this long
        // or binding throws IndexOutOfBoundsException.
        return this.movies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves every row, and its header, ad and movie parts are switched on or off
        // per position in onBindViewHolder, so a single view type is enough.
        return new MovieViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_schedule, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;
        // Only the first movie of each week holds a real row index; the others hold -1. The header
        // therefore shows once per week, and setting GONE keeps a recycled view from showing an
        // old header.
        if (this.headerIndexes.get(position).intValue() != -1) {
            movieViewHolder.headerText.setVisibility(View.VISIBLE);
            movieViewHolder.headerText.setText(this.headers.get(position));
        } else {
            movieViewHolder.headerText.setVisibility(View.GONE);
        }
        // The ad layout shows only when the position equals adPosition and AppUtils.isPurchased
        // returns true; any other row hides it, which also covers recycled views that last held
        // the ad.
        if (position != this.adPosition || !AppUtils.isPurchased(this.context)) {
            movieViewHolder.nativeAdLayout.setVisibility(View.GONE);
        } else {
            if (movieViewHolder.nativeAdLayout != null) {
                if (AdViewCache.instance == null) {
                    AdViewCache.instance = new AdViewCache();
                }

                AdViewCache adViewCache = AdViewCache.instance;
                // A view can have only one parent, so the cached ad view is removed from whichever
                // row held it last before it is added here. The ad already loaded into it is
                // reused rather than requested again.
                if (adViewCache.view != null) {
                    // detach the cached ad view from its previous row
                    ViewGroup parent = (ViewGroup) adViewCache.view.getParent();
                    if (parent != null) {
                        parent.removeView(adViewCache.view);
                    }
                } else {
                    // With no cached view yet, the template is inflated and an ad is requested
                    // only when the network is up, the int preference read here is 0, and the
                    // remote config's nativeAds is 1. If remote config is off, the template is set
                    // to GONE; in the other two cases it is INVISIBLE.
                    adViewCache.view = LayoutInflater.from(this.context).inflate(R.layout.native_schedule_custom_template, movieViewHolder.nativeAdLayout, false);
                    TemplateView templateView = adViewCache.view.findViewById(R.id.template);
                    if (AppUtils.isNetworkAvailable(this.context)) {
                        Log.d("Native", "---------check internet------------");
                        if (AppUtils.getIntPreference(this.context, this.context.getResources().getString(R.string.In_app_product_ads_id)) == 0) {
                            Log.d("Native", "---------check purchase------------");
                            if (RemoteConfig.getInstance().nativeAds == 1) {
                                Log.d("Native", "---------check Native remote config------------");
                                new AdLoader.Builder(this.context, RemoteConfig.getInstance().nativePlacement).forNativeAd(new TemplateAdBinder(templateView)).withAdListener(new NativeAdFailedListener()).build().loadAd(new AdRequest.Builder().build());
                            } else {
                                templateView.setVisibility(View.GONE);
                            }
                        } else {
                            templateView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        templateView.setVisibility(View.INVISIBLE);
                    }
                }
                // AdViewCache.instance is the same object as adViewCache here, so this adds either
                // the moved view or the new one.
                movieViewHolder.nativeAdLayout.addView(AdViewCache.instance.view);
            }
            movieViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
        }
        String movieTitle = this.movies.get(position).getMovieTitle();
        movieViewHolder.titleText.setText(movieTitle);

        String cast = this.movies.get(position).getCast();
        movieViewHolder.castText.setText(cast);

        String genre = this.movies.get(position).getGenre();
        movieViewHolder.genreText.setText(genre);

        // The tag background starts at the first color, and the exact tag text "COMING SOON" or
        // "RELEASED" picks another. getMovieTag must not return null, because equals is called on
        // it.
        int tagColor = Color.parseColor("#3B953E");
        if (this.movies.get(position).getMovieTag().equals("COMING SOON")) {
            tagColor = Color.parseColor("#B02D0F");
        } else if (this.movies.get(position).getMovieTag().equals("RELEASED")) {
            tagColor = Color.parseColor("#575756");
        }
        movieViewHolder.tagText.setBackgroundColor(tagColor);
        movieViewHolder.tagText.setText(this.movies.get(position).getMovieTag());

        String smallImageUrl = this.movies.get(position).getSmallImageUrl();
        Glide.with(this.context).load(smallImageUrl).into(movieViewHolder.posterImage);

        // Each bind creates a new listener that captures this position, so a tap reports the
        // position the row had when it was last bound.
        movieViewHolder.itemLayout.setOnClickListener(new ScheduleClickListener(this, position));
    }
}
