/*
 * Dialog click handler with an empty body, so a click does nothing here.
 */
package playback;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick( DialogInterface dialog, int which ) {}
}
