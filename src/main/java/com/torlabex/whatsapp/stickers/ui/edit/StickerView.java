/*
 * Keeps placed bitmaps and their rectangles in two lists that share an index, and draws each
 * bitmap scaled into its rectangle in insertion order. A drag picks the last-added rectangle under
 * the finger, so the hit test and the drawing agree on which sticker is on top. It then moves that
 * rectangle by each finger step.
 */
package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers placed on the sticker being edited. A new one lands in the middle, a third of the
 * view wide; a touch drags the topmost one under the finger.
 */
public class StickerView extends View {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Shares its index with bitmaps; both lists grow only through addBitmap.
     */
    private final List<RectF> places = new ArrayList<>();
    /**
     * Index of the sticker being moved, or -1 when none is.
     */
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitmap(Bitmap bitmap) {
        // Math.max guards against a view that is not laid out yet and a zero-width bitmap. For
        // example, in a 900 by 600 view a 200 by 100 bitmap gets width 300 and height 150, placed
        // at left 300 and top 225.
        float width = Math.max(1, getWidth()) / 3f;
        float height = width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        bitmaps.add(bitmap);
        places.add(new RectF(left, top, left + width, top + height));
        invalidate();
    }

    public int getStickerCount() {
        return bitmaps.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // Searched from the end so the sticker drawn last, the one on top, wins; the loop
                // stops at the first hit.
                for (int i = places.size() - 1; i >= 0 && dragged < 0; i--) {
                    if (places.get(i).contains(event.getX(), event.getY())) {
                        dragged = i;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                // A DOWN that misses every sticker is not claimed, so the touch reaches the views
                // below and this view gets no more events for that gesture.
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    places.get(dragged).offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragged >= 0;
            // UP, CANCEL and any other action end the drag.
            default:
                dragged = -1;
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, places.get(i), null);
        }
    }
}
