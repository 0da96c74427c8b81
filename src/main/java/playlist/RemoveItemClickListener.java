/*
 * Handles Yes on the adapter's remove dialog. It records the row's original position in
 * hiddenPositions once, shifts later positionMap keys down by one and drops the last key, then
 * removes the entry from the fragment and refreshes the adapter.
 */
package playlist;

import android.content.DialogInterface;
import android.util.SparseIntArray;

import java.util.ArrayList;

public final class RemoveItemClickListener implements DialogInterface.OnClickListener {

	public final PlaylistEntryFragment.EntryAdapter adapter;
	public final int position;

	public RemoveItemClickListener(PlaylistEntryFragment.EntryAdapter listAdapter, int index) {
		adapter = listAdapter;
		position = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SparseIntArray positionMap = adapter.positionMap;
		int original = positionMap.get(position, position);
		ArrayList<Integer> removed = adapter.hiddenPositions;
		if (!removed.contains(Integer.valueOf(original)))
			removed.add(Integer.valueOf(original));
		int count = adapter.getCount();
		if (count > position) {
			int index = position;
			while (index < count) {
				int next;
				next = index + 1;
				// Example: count 4, position 1. Keys 1, 2 and 3 take the values of 2, 3 and 4,
				// with unmapped keys reading as themselves, and key 4 is then deleted.
				positionMap.put(index, positionMap.get(next, next));
				index = next;
			}
		}
		positionMap.delete(count);
		adapter.fragment.removeEntry(position);
		adapter.removeIdentityEntries();
		adapter.notifyDataSetChanged();
	}
}
