/*
 * Passes a row tap to the owning CastAdapter's listener, using the position captured when the row
 * was bound.
 */
package app.movies;

import android.view.View;

public final class CastClickListener implements View.OnClickListener  {

    public final CastAdapter adapter;
    public final int position;

    public CastClickListener(CastAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
