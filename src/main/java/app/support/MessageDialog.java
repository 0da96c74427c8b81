/*
 * Builds and immediately shows an AlertDialog from texts keyed by DialogKey. An action dialog gets
 * positive and negative buttons, while an info dialog gets a single neutral one. Each button calls
 * back through its own listener class into onPositiveClick, onNegativeClick or onNeutralClick.
 * These only log, so a subclass overrides them to act on the choice.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import mobile.indiatvshowz.R;

import java.util.HashMap;

public class MessageDialog {

    public enum DialogKey {
        btnPositive, 
        btnNegative, 
        sTitle, 
        sMessage, 
        isCancelable
    }
	
	public AlertDialog.Builder builder = null;

	/**
	 * Holds the type after the fallback: 1 is action and 2 is info.
	 */
	public int type;

    public final String logTag;

	public static final int
		DIALOG_TYPE_ACTION = 1,
		DIALOG_TYPE_INFO = 2;

    /**
     * Builds and shows an alert. dialogParams maps each DialogKey to its text;
     * isCancelable holds "true" or "false". A type of 0 falls back to DIALOG_TYPE_INFO.
     */
    public MessageDialog(Context context, HashMap<DialogKey, String> dialogParams, int type) {
        this.type = type;
        this.logTag = this.getClass().getName();

        if (this.type == 0) {
            this.type = MessageDialog.DIALOG_TYPE_INFO;
        }

        builder = new AlertDialog.Builder(context);
        builder.setInverseBackgroundForced(true);

        // Boolean.valueOf is true only for "true", ignoring case. A missing key or any other text
        // makes the dialog non-cancelable.
        builder.setCancelable(Boolean.valueOf(dialogParams.get(DialogKey.isCancelable)));
        builder.setMessage(dialogParams.get(DialogKey.sMessage));

        // With no title, both the title and the icon stay unset. A title equal to the app name
        // (ignoring case) gets the launcher icon; any other title gets the alert icon.
        String sTitle = dialogParams.get(DialogKey.sTitle);
        if (sTitle != null) {
            builder.setTitle(sTitle);
            if (context.getString(R.string.app_name).equalsIgnoreCase(sTitle)) {
                builder.setIcon(mobile.indiatvshowz.R.mipmap.ic_launcher);
            } else {
                builder.setIcon(mobile.indiatvshowz.R.drawable.alert_icon);
            }
        }

        Log.i("", "this.type".concat(String.valueOf(this.type)));

        DialogKey key = DialogKey.btnPositive;
        switch (this.type) {
            case DIALOG_TYPE_ACTION:
                builder.setPositiveButton(dialogParams.get(key), new PositiveClickListener(this));
                builder.setNegativeButton(dialogParams.get(DialogKey.btnNegative), new NegativeClickListener(this));
                break;
            case DIALOG_TYPE_INFO:
                builder.setNeutralButton(dialogParams.get(key), new NeutralClickListener(this));
                break;
            // Any type other than 1 or 2 shows the dialog with no buttons at all.
            default:
                break;
        }
        builder.show();
    }

    // Action methods to implement
    public void onNegativeClick() {
        Log.i(logTag, "onClickNegativeButton");
    }

    public void onNeutralClick() {
        Log.i(logTag, "onClickNeutralButton");
    }

    public void onPositiveClick() {
        Log.i(logTag, "onClickPositiveButton");
    }
}
