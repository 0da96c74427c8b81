/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package playlist;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
