/*
 * On a button tap, hides the soft keyboard for the stored context, which must be an Activity
 * because of the cast, then dismisses the dialog; PlaylistChoiceListener uses it as the name
 * dialog's Cancel button.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class DismissActivityListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Globals globals;

    public DismissActivityListener(Context context, Globals globals) {
        this.globals = globals;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity activity = (Activity) this.context;
        Globals.hideKeyboard(activity);
        dialog.dismiss();
    }
}
