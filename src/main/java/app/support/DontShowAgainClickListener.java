/*
 * Dialog button handler that stores true under "dontshowagain" with a synchronous commit, then
 * dismisses the dialog. With a null editor it only dismisses.
 */
package app.support;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {

	public final SharedPreferences.Editor editor;

	public DontShowAgainClickListener(SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
