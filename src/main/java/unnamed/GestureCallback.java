package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The touch gestures made on the player.
 */
public interface GestureCallback {
    void onDown(MotionEvent event);

    void onSingleTapConfirmed(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /** Every scroll, also while another gesture holds the scroll. */
    void onRawScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onScaleBegin(ScaleGestureDetector detector);

    boolean onScale(ScaleGestureDetector detector);

    void onScaleEnd(ScaleGestureDetector detector);

    /** The finger left the player. */
    void onEndGesture();
}
