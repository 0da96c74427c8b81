package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;

import mobile.indiatvshowz.desivideos.MainActivity;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public final Context context;

    /**
     * The activity is used only as a context, both to start the store intent and to host the
     * fallback dialog.
     */
    public RateClickListener(MainActivity mainActivity, SharedPreferences.Editor editor) {
		super();
		this.context = mainActivity;
        this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" +
							context.getPackageName())));
		} catch (Exception e) {
			HashMap<MessageDialog.DialogKey, String> map = new HashMap<>();
			map.put(MessageDialog.DialogKey.btnPositive, "OK");
			map.put(MessageDialog.DialogKey.sTitle, "Unsupported action");
			map.put(MessageDialog.DialogKey.sMessage, "This action is not supported");
			map.put(MessageDialog.DialogKey.isCancelable, "true");
			new MessageDialog(context, map, MessageDialog.DIALOG_TYPE_INFO);
		}
		if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
		}
		dialog.dismiss();
	}
}
