/*
 * Forwards a tap on a row to the owning VideoAdapter's listener with the position stored when this
 * listener was made.
 */
package app.movies;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener
{
    public final int position;
    public final VideoAdapter owner;

    public IndexClickListener(VideoAdapter owner, int position)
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
