/*
 * Carries out a confirmed playlist deletion: it hides the row's mapped item in the adapter,
 * removes the matching entry pair and the name at that row, saves both lists, and then closes the
 * gap in the adapter's position mapping.
 */
package playlist;

import android.content.DialogInterface;

import android.util.Log;

public final class RemovePlaylistClickListener implements DialogInterface.OnClickListener {
    public final PlaylistFragment.PlaylistAdapter adapter;
    public final int position;

    public RemovePlaylistClickListener(PlaylistFragment.PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        int row = position;
        
        // Looks up the item shown at this row, using the row itself when it has no mapping, and
        // hides it only once.
        int itemID = adapter.positionMap.get(row, row);
        if (!adapter.hiddenPositions.contains(itemID)) {
            adapter.hiddenPositions.add(itemID);
        }

        Log.d(adapter.fragment.logTag, "remove from index :" + row);

        // The name is read before the row is removed from playlistNames, since it is the key for
        // finding the entry pair.
        String name = adapter.fragment.playlistNames.get(row);
        int count = adapter.fragment.playlistEntries.size();

        for(int i=0;i<count;i++) {
            // Only the first pair whose name matches, ignoring case, is removed.
            if (adapter.fragment.playlistEntries.get(i).first.equalsIgnoreCase(name)) {
                adapter.fragment.playlistEntries.remove(i);
                adapter.fragment.globals.savePlaylistEntries(adapter.fragment.requireActivity(), adapter.fragment.playlistEntries);
                break;
            }
        }

        adapter.fragment.playlistNames.remove(row);
        adapter.fragment.globals.savePlaylistNames(adapter.fragment.requireActivity(), adapter.fragment.playlistNames);

        adapter.fragment.updateVisibility();
        adapter.fragment.adapter.notifyDataSetChanged();

        int index = position;

        // Shifts the mappings after the removed row down by one. For example, with rowCount=3 and
        // position 1, slot 1 takes slot 2 and slot 2 takes slot 3, then slot 3 is deleted.
        int rowCount = adapter.getCount();
        while (index < rowCount) {
            int next = index + 1;
            adapter.positionMap.put(index, adapter.positionMap.get(next, next));
            index = next;
        }
        adapter.positionMap.delete(rowCount);

        adapter.removeIdentityEntries();
        adapter.notifyDataSetChanged();
    }
}
