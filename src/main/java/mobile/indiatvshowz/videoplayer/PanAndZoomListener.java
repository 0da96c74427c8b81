/*
 * Turns touches on the controls area into two actions: a finger lift toggles the media controller
 * between shown and hidden, and a two-finger pinch switches orientation through the activity. A
 * second finger landing more than 10 pixels from the first starts ZOOM mode. Each move then
 * records whether the fingers last spread or closed, and when a finger lifts that direction
 * decides the switch: spreading enters fullscreen and closing leaves it. The mode and direction
 * fields persist across events and are reset on every lift.
 */
package mobile.indiatvshowz.videoplayer;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;


public final class PanAndZoomListener implements View.OnTouchListener {

	private static final String TAG = "PanAndZoomListener";
	
	public int mode = NONE;
	private final static int NONE = 0;
    private final static int ZOOM = 2;
    public final PointF midPoint = new PointF();
    public float lastDistance = 1f;
    private final static int ZOOMIN = 1;
    private final static int ZOOMOUT = 2;
    private final static int ZOOMNONE = 3;
    public int zoomType = ZOOMNONE;
    
    /**
     * Cast to VideoPlayerActivity wherever it is used, so it must be that activity or null.
     */
    public ZoomCallback listener = null;
    
    // Implemented by the video player activity that owns the controller
    public static interface ZoomCallback {
    	
    }
    
    public PanAndZoomListener(final ZoomCallback listener) {
        this.listener = listener;
    }

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_UP:
        	if(listener!=null){
        		if(((VideoPlayerActivity)listener).mediaController.showing){
        			((VideoPlayerActivity)listener).mediaController.hide();
        		}else{
        			((VideoPlayerActivity)listener).mediaController.show(3000);
        		}
        	}
        	// lifting the last finger also ends a pinch
		case MotionEvent.ACTION_POINTER_UP:
			if (listener != null && zoomType == ZOOMIN) {
				Log.d(((VideoPlayerActivity) listener).logTag, "Pinch out");
				if (!((VideoPlayerActivity) listener).fullscreen) {
					((VideoPlayerActivity) listener).toggleOrientation();
				}
			} else if (listener != null && zoomType == ZOOMOUT) {
				Log.d(((VideoPlayerActivity) listener).logTag, "Pinch in");
				if (((VideoPlayerActivity) listener).fullscreen) {
					((VideoPlayerActivity) listener).toggleOrientation();
				}
			}
			mode = NONE;
			zoomType = ZOOMNONE;
			Log.d(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = spacing(event);
			Log.d(TAG, "oldDist=" + lastDistance);
			// Fingers closer than 10 pixels do not start a pinch.
			if (lastDistance > 10f) {
				midPoint(midPoint, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == ZOOM) {
				float newDist = spacing(event);
				Log.d(TAG, "newDist=" + newDist);
				if (newDist > 10f) {
					// Only the latest move counts: a pinch that spreads and then closes slightly
					// ends as ZOOMOUT.
					if (newDist > lastDistance) {
						zoomType = ZOOMIN;
					} else {
						zoomType = ZOOMOUT;
					}
					lastDistance = newDist;

				}
			}
			break;
		}
		// Returning true for every action keeps the later events of the gesture coming to this
		// listener.
		return true;
	}

    /**
     * Distance between the first two pointers: (0,0) and (30,40) give 50; called only when a
     * pointer goes down or while in ZOOM, both times with two pointers down.
     */
    public static float spacing(final MotionEvent event) {
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static void midPoint(final PointF point, final MotionEvent event) {
        final float x = event.getX(0) + event.getX(1);
        final float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
