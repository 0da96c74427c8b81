/*
 * Forwards a row click to the adapter's callback, using the position captured when the row was
 * bound.
 */
package videolist;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
  public final VideoGridAdapter adapter;
  public final int position;

  public ItemClickListener(final VideoGridAdapter adapter, final int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(final View view)
  {
    adapter.callback.onItemClick(this.position);
  }
}
