package mobile.android.DragDropList;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * Drag-sort cursor adapter whose rows all come from one layout. Subclasses bind the rows and
 * handle drop and remove.
 */
public abstract class ReorderableCursorAdapter extends DragSortCursorAdapter {

    public Context context;
    /**
     * Layout resource inflated for every row, whatever the cursor position.
     */
    public final int layout;

    public ReorderableCursorAdapter(FragmentActivity activity, int layout) {
        super(activity);
        this.layout = layout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; parent still supplies
        // the layout params.
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
