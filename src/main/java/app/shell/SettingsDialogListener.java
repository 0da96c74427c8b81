/*
 * Closes the dialog and opens the system app-details screen for this app, where the user can
 * change its settings.
 */
package app.shell;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import mobile.indiatvshowz.desivideos.MainActivity;

/**
 * Click Listener for Settings Dialog.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI carrying this app's package name picks which app's details
        // screen opens.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        // The result returns to the activity under request code 101.
        this.activity.startActivityForResult(intent, 101);
    }

    public SettingsDialogListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
