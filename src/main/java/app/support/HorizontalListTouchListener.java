/*
 * Hands every touch on the view to the gesture detector of the given HorizontalListView. The
 * detector's result is returned as the consumed flag, which decides whether the view keeps
 * receiving that gesture.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import mobile.android.Utility.Classes.HorizontalListView;

public final class HorizontalListTouchListener implements View.OnTouchListener {

    public final HorizontalListView listView;

    public HorizontalListTouchListener(HorizontalListView horizontalListView) {
        super();
        listView = horizontalListView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return listView.gestureDetector.onTouchEvent(motionevent);
    }
}
