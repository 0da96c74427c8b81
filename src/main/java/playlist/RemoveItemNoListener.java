package playlist;

import android.content.DialogInterface;

/**
 * "No" of the dialog that a video's remove control opens.
 * Empty handler for No; pressing it only closes the dialog.
 */
public final class RemoveItemNoListener implements DialogInterface.OnClickListener {
    /**
     * Leaves the video in its playlist.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
