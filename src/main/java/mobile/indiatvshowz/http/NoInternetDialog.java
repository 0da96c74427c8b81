/*
 * A message dialog whose neutral button does the base dialog's handling and then opens the system
 * wireless settings through a context it keeps.
 */
package mobile.indiatvshowz.http;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;

import app.support.MessageDialog;

public final class NoInternetDialog extends MessageDialog {

    public final Context settingsContext;

    public NoInternetDialog(Context context, HashMap<DialogKey, String> params, Context settingsContext) {
        super(context, params, MessageDialog.DIALOG_TYPE_INFO);
        this.settingsContext = settingsContext;
    }

    @Override
    public final void onNeutralClick() {
        // The base handling runs first; the settings screen is then started from the stored
        // context, not from the dialog's own context.
        super.onNeutralClick();
        settingsContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
