/*
 * Holds float-view state for a DragSortListView: the ListView it serves, a background colour
 * defaulting to black, and an unset image view and bitmap.
 */
package mobile.android.DragDropList;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;

public class DragItemState implements DragSortListView.FloatViewManager {
    public int backgroundColor = Color.BLACK;
    public ImageView imageView;
    public Bitmap bitmap;

    public final ListView listView;

    public DragItemState(ListView listView) {
        this.listView = listView;
    }
}
