/*
 * Keeps every finished and in-progress stroke as a path with its own Paint, and redraws them all
 * in order on each draw. Touches are taken only after setDrawing(true). DOWN starts a stroke with
 * the colour, width and eraser setting of that moment, MOVE extends it, and any other action ends
 * it. Eraser strokes use CLEAR mode and stay in the list like the others, so undoing one brings
 * back what it erased.
 */
package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush strokes over the sticker being edited. While drawing is on, each touch draws a stroke in
 * the brush's colour and size; in erase mode a stroke clears what is under it. Strokes can be
 * undone one at a time.
 */
public class CustomPaintView extends View {
    private static class Stroke {
        final Path path = new Path();
        /**
         * Each stroke owns its Paint, so later setColor or setSize calls leave earlier strokes
         * unchanged.
         */
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * The stroke that MOVE extends; null between gestures.
     */
    private Stroke current;
    private int color = Color.RED;
    private float size = 12f;
    private boolean eraser;
    private boolean drawing;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives the strokes their own bitmap, so an eraser stroke's CLEAR mode
        // clears the earlier strokes in that bitmap.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    /**
     * Removes the newest stroke, erase strokes included; on an empty list it does nothing.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) {
            // Returning false lets touches pass to the views below while drawing is off.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(size);
                paint.setColor(color);
                if (eraser) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                current = new Stroke(paint);
                current.path.moveTo(event.getX(), event.getY());
                // Added at DOWN so the stroke shows while it is being drawn; a tap with no move
                // leaves a path with only a start point.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                }
                break;
            // UP, CANCEL and a second finger's POINTER_DOWN all end the stroke, so later moves are
            // ignored until the next DOWN.
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn in list order, so later strokes and erases apply over earlier ones.
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
