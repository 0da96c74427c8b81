/*
 * Wraps a CursorAdapter so a drag-sort list can show rows in a different order or hide some. Each
 * list position is translated through positionMap before reaching the cursor, and getCount
 * subtracts the hidden positions. Both structures describe rows of one cursor, so they are cleared
 * whenever the cursor changes.
 */
package mobile.android.DragDropList;

import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class DragSortCursorAdapter extends CursorAdapter implements DragSortListView.DragSortListener {
    /**
     * Maps a displayed position to a cursor position; a missing key means the position is
     * unchanged.
     */
    public final SparseIntArray positionMap = new SparseIntArray();
    public final ArrayList<Integer> hiddenPositions = new ArrayList();

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        positionMap.clear();
        hiddenPositions.clear();
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        Cursor oldCursor = super.swapCursor(cursor);
        positionMap.clear();
        hiddenPositions.clear();
        return oldCursor;
    }

    public DragSortCursorAdapter(FragmentActivity activity) {
        // Starts with no cursor and no flags, so data arrives only through changeCursor or
        // swapCursor.
        super(activity, null, 0);
    }

    @Override
    public final void onDragEnded() {
    }

    @Override
    public final int getCount() {
        // For example, a 10-row cursor with 2 hidden positions reports 8 rows.
        return super.getCount() - hiddenPositions.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The key is also the default, so unmapped positions pass straight through to the cursor.
        position = positionMap.get(position, position);
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int position) {
        position = positionMap.get(position, position);
        return super.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        position = positionMap.get(position, position);
        return super.getItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        position = positionMap.get(position, position);
        return super.getView(position, convertView, parent);
    }

    // Drops the mappings whose position maps to itself.
    public final void removeIdentityEntries() {
        // Keys are collected first and deleted afterwards, because deleting inside the first loop
        // would shift indices and invalidate the cached size. For example, {0→0, 1→3, 3→1} becomes
        // {1→3, 3→1}; dropping identity entries loses nothing, since lookups already default to
        // the key.
        ArrayList identityKeys = new ArrayList();
        SparseIntArray map = positionMap;
        for (int index = 0, size = map.size(); index < size; index++) {
            if (map.keyAt(index) == map.valueAt(index)) {
                identityKeys.add(map.keyAt(index));
            }
        }

        for (int index = 0, size = identityKeys.size(); index < size; index++) {
            map.delete((Integer) identityKeys.get(index));
        }
    }
}
