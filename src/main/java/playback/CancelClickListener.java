/*
 * Dismisses the dialog after hiding the soft keyboard through the activity's globals, so pressing
 * Cancel discards whatever was typed into the dialog.
 */
package playback;

import android.content.DialogInterface;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
	public final VideoPlayerActivity activity;

	public CancelClickListener( VideoPlayerActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		final VideoPlayerActivity activity = this.activity;
		activity.globals.hideKeyboard( activity );
		dialog.dismiss();
	}
}
