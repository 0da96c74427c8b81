/*
 * Cancels the dialog when any of its buttons is clicked.
 */
package app.shell;

import android.content.DialogInterface;

final public class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
