/*
 * Handles Yes on the long-press delete dialog. removeEntry drops and saves the entry, then
 * refreshList reloads entries from Globals and rebuilds the adapter cursor.
 */
package playlist;

import android.content.DialogInterface;

public final class RemoveConfirmListener implements DialogInterface.OnClickListener {

	public final PlaylistEntryFragment owner;
	public final int position;

	public RemoveConfirmListener(PlaylistEntryFragment fragment, int index) {
		owner = fragment;
		position = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.removeEntry(position);
		owner.refreshList();
	}
}
