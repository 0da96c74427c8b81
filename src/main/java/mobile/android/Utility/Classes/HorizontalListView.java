package mobile.android.Utility.Classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.Gallery;

import app.support.HorizontalListTouchListener;

/**
 * A row of adapter views that scrolls sideways, built on the platform's horizontal AdapterView.
 * Touches go to its gesture detector through HorizontalListTouchListener; what the detector leaves
 * (the end of a slow scroll, a cancel) goes on to the list itself, which then settles.
 */
public class HorizontalListView extends Gallery {

    public final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gallery itself is the detector's gesture listener, so detected scrolls and flings
        // reach its own handlers.
        gestureDetector = new GestureDetector(context, this);
        // Every touch passes through this listener before the gallery's own touch handling.
        setOnTouchListener(new HorizontalListTouchListener(this));
    }
}
