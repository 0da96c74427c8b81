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

	/**
	 * Marks the mapped original position as removed, only once, then shifts the keys above
	 * position down by one and deletes the key equal to count. Example: count 4, position 1: keys
	 * 1..3 take the values of 2..4, then key 4 is deleted.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SparseIntArray positionMap = adapter.positionMap;
		int i = positionMap.get(position, position);
		ArrayList<Integer> removed = adapter.hiddenPositions;
		if (!removed.contains(Integer.valueOf(i)))
			removed.add(Integer.valueOf(i));
		int j = adapter.getCount();
		if (j > position) {
			int index = position;
			while (index < j) {
				int k;
				k = index + 1;
				positionMap.put(index, positionMap.get(k, k));
				index = k;
			}
		}
		positionMap.delete(j);
		adapter.fragment.removeEntry(position);
		adapter.removeIdentityEntries();
		adapter.notifyDataSetChanged();
	}
}
