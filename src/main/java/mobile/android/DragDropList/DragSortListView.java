/*
 * A ListView that adds drag-to-reorder and tap-to-remove. When drag mode is on, a down event is
 * intercepted if it lands on a visible drag handle or remove icon; the row's position is stored in
 * dragFrom or removeAt. The later move, up and cancel events go to onTouchEvent. Move updates
 * floatY, which dispatchDraw uses to draw a snapshot of the dragged row. Up reports the drop or
 * the removal to the adapter, and up or cancel clears the state.
 */
package mobile.android.DragDropList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import mobile.indiatvshowz.R;

/**
 * List whose rows, while drag mode is on, move by their drag handle (R.id.drag_handle) to the row
 * they are let go over, and are removed by a tap on their remove icon (R.id.click_remove). The
 * adapter hears of both as a DragSortListener; the dragged row follows the finger as a float view.
 */
public class DragSortListView extends ListView {

    public interface DragSortListener {
        void onDragEnded();
        void drop(int from, int to);
        void remove(int which);
    }

    public interface FloatViewManager {
    }

    public boolean dragEnabled;
    public final DragItemState floatView = new DragItemState(this);
    /**
     * -1 means no gesture; at most one of the two is set during a gesture.
     */
    public int dragFrom = -1, removeAt = -1;
    public float floatY;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down event can start a gesture, so a drag cannot begin partway through a scroll.
        if (dragEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // Child views cover only the visible rows, so the adapter position is turned into a
            // child index by subtracting the first visible position.
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (row != null && hits(row, R.id.drag_handle, event)) {
                dragFrom = position;
                floatY = event.getY();
                // The row is drawn into an off-screen bitmap, so the float view can follow the
                // finger while the real row stays in place.
                floatView.bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
                row.draw(new Canvas(floatView.bitmap));
                // Returning true takes the rest of the gesture away from the list's own scrolling,
                // so it goes to onTouchEvent.
                return true;
            }
            // The drag handle is tested first, so a touch that hits both views starts a drag.
            if (row != null && hits(row, R.id.click_remove, event)) {
                removeAt = position;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no gesture stored, the list scrolls and handles clicks as usual.
        if (dragFrom == -1 && removeAt == -1) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            floatY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // The adapter must implement DragSortListener; any other adapter makes this cast throw
            // ClassCastException.
            DragSortListener listener = (DragSortListener) getAdapter();
            if (dragFrom != -1) {
                // The row under the finger; above the list is the first row, below it the last.
                int to = getLastVisiblePosition();
                for (int i = 0; i < getChildCount(); i++) {
                    if (event.getY() < getChildAt(i).getBottom()) {
                        // Example: the first visible position is 4, child bottoms are 100, 200 and
                        // 300, and the finger is at y 150. Child 1 is the first whose bottom is
                        // below 150, so to is 5.
                        to = getFirstVisiblePosition() + i;
                        break;
                    }
                }
                listener.drop(dragFrom, to);
                listener.onDragEnded();
            } else {
                listener.remove(removeAt);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragFrom = removeAt = -1;
            // Clearing the bitmap stops dispatchDraw from drawing the float view and frees the
            // snapshot.
            floatView.bitmap = null;
        }
        // Redraws every frame of a gesture, so the float view follows floatY.
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView.bitmap != null) {
            // The snapshot is centred on the finger. Example: height 80 and floatY 300 draw it
            // from y 260.
            canvas.drawBitmap(floatView.bitmap, 0, floatY - floatView.bitmap.getHeight() / 2f, null);
        }
    }

    public boolean hits(View row, int id, MotionEvent event) {
        View view = row.findViewById(id);
        // A missing or hidden view never counts as hit, so rows without a handle or icon cannot
        // start a gesture.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // The drawing rect is in the child's own coordinates. Shifting it into this list's
        // coordinates makes it comparable with the event's x and y.
        offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }
}
