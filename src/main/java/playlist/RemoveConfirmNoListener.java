package playlist;

import android.content.DialogInterface;

/**
 * "No" of the dialog that a long press on a playlist video opens.
 * Empty on purpose: a button press already dismisses the dialog.
 */
public final class RemoveConfirmNoListener implements DialogInterface.OnClickListener {
    /**
     * Leaves the video and the playlist unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
