package mobile.indiatvshowz.cast;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the artist's cover photo: shown as the poster and, dimmed by its layout, as the
 * background behind it.
 */
public final class ActorImageTarget extends CustomTarget<Bitmap> {
    /**
     * Reached through holder: the activity whose poster and blur views receive the image.
     */
    public final ActorDetailActivity.ArtistDetailTask holder;

    public ActorImageTarget(ActorDetailActivity.ArtistDetailTask holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Both views get the same bitmap object; no copy is made here.
        holder.activity.posterView.setImageBitmap(bitmap);
        holder.activity.blurView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
