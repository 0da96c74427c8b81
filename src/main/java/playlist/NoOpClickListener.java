/*
 * Dialog button listener that takes no action when clicked.
 */
package playlist;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //no-op
    }
}
