/*
 * Forwards a click on an alert's positive button to onPositiveClick of the MessageDialog that
 * created it. The dialog and button index are ignored.
 */
package app.support;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog dialog;

	public PositiveClickListener(MessageDialog dialog) {
		super();
        this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        this.dialog.onPositiveClick();
	}
}
