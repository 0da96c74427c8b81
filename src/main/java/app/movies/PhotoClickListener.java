/*
 * Forwards a tap on a photo item to the owning PhotoAdapter's callback with the position captured
 * when the item was bound.
 */
package app.movies;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener
{
    public final int position;
    public final PhotoAdapter owner;

    public PhotoClickListener(PhotoAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onItemClick(position);
    }
}
