package playlist;

import android.content.DialogInterface;

/**
 * Empty handler for No; pressing it only closes the dialog.
 */
public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
