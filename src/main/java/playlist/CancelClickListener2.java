package playlist;

import android.content.DialogInterface;

/**
 * Empty on purpose: a button press already dismisses the dialog.
 */
public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
