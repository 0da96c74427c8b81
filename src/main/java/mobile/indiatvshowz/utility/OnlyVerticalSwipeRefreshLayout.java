/*
 * SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past the
 * system touch slop. Horizontal swipes then reach the child views, while vertical pulls still
 * start a refresh.
 */
package mobile.indiatvshowz.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    public final int touchSlop;
    public boolean isScrollBlocked;
    public float startX;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts and clears the block flag, so each new gesture
                // is judged afresh.
                startX = MotionEvent.obtain(ev).getX();
                isScrollBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - startX);

                // Once the gesture moves sideways past the slop, leave it to the children
                if (isScrollBlocked || xDiff > touchSlop) {
                    isScrollBlocked = true;
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
