/*
 * Forwards a click on an alert's negative button to onNegativeClick of the MessageDialog that
 * created it. The dialog and button index are ignored.
 */
package app.support;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog dialog;

	public NegativeClickListener(MessageDialog dialog) {
		super();
        this.dialog = dialog;
	}

	 @Override
	public final void onClick(DialogInterface dialog, int which) {
         this.dialog.onNegativeClick();
	}
}
