/*
 * Lets the user zoom with a pinch and pan with one finger by editing one Matrix and applying it as
 * the image matrix. The first touch copies the view's current image matrix before switching to the
 * MATRIX scale type, so the photo starts from where FIT_CENTER placed it. resetZoom clears the
 * matrix and returns to FIT_CENTER.
 */
package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo of the sticker being edited; two fingers zoom it and one finger moves it.
 */
public class ImageViewTouch extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                // Scaling is around the pinch focus point, so the spot between the fingers stays
                // in place.
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Fits the photo into the view again.
     */
    public void resetZoom() {
        mMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True on the first touch after creation or after resetZoom; copying the fitted matrix
        // first keeps the photo from jumping.
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        mScaleDetector.onTouchEvent(event);
        // When one of two fingers lifts, the pointer count still includes it, so the other
        // finger's index is taken: if index 0 lifts, index 1 remains. Its position becomes the new
        // pan start, which avoids a jump on the next move.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(remaining);
            mLastY = event.getY(remaining);
        }
        // Panning uses only single-finger events; during a pinch, only the detector changes the
        // matrix.
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                default:
                    break;
            }
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
