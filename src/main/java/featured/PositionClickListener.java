/*
 * Forwards a row tap to the FeaturedAdapter's ItemClickCallback, passing the position captured
 * when the row was bound.
 */
package featured;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{
	public final int position;
	public final FeaturedAdapter adapter;

	@Override
	public final void onClick(View view)
	{
		adapter.listener.onItemClick(position);
		
	}

	public PositionClickListener( FeaturedAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
}
