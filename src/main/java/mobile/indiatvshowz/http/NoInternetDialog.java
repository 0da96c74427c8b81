package mobile.indiatvshowz.http;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.support.MessageDialog;

/**
 * Message dialog whose neutral button opens the wireless settings screen.
 */
public final class NoInternetDialog extends MessageDialog {

    public final Context settingsContext;

    public NoInternetDialog(Context context, HashMap<DialogKey, String> params, Context settingsContext) {
        // The 2 passed here is handed to MessageDialog unchanged.
        super(context, params, 2);
        this.settingsContext = settingsContext;
    }

    @Override
    public final void onNeutralClick() {
        super.onNeutralClick();
        // Started from settingsContext, which may differ from the context that shows the dialog.
        settingsContext.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
