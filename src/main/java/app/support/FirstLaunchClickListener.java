/*
 * Dialog button handler that saves the current time in milliseconds under "date_firstlaunch" with
 * a synchronous commit, then dismisses the dialog. With a null editor it only dismisses.
 */
package app.support;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class FirstLaunchClickListener implements DialogInterface.OnClickListener {

	public final SharedPreferences.Editor editor;

	public FirstLaunchClickListener(SharedPreferences.Editor editor) {
		super(); 
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (editor != null) {
			editor.putLong("date_firstlaunch", System.currentTimeMillis());
			editor.commit();
		}
		dialog.dismiss();
	}
}
