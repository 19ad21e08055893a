/*
 * Draws a filled, anti-aliased circle that fills a square view, in 0xDDFFFFFF until setBgColor
 * changes the paint and redraws. onMeasure stores the smaller resolved side in mSize, and onDraw
 * takes the centre and radius from it, so drawing depends on a measure pass having run.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppContextHolder;
import unnamed.DisplayUtils;

public class RoundColorBgView extends View {

    /**
     * Computed once when the class loads, so AppContextHolder must already hold a context by then.
     */
    private static final int DEFAULT_SIZE = DisplayUtils.dpToPx(AppContextHolder.getContext(), 32.0f);
    private int color = 0xDDFFFFFF;
    private int mSize = 0;
    private Paint mPaint = new Paint();

    public RoundColorBgView(Context context) {
        this(context, null);
    }

    public RoundColorBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0);
        mPaint.setAntiAlias(true);
    }

    private int getMeasureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);

        // AT_MOST and UNSPECIFIED both fall back to DEFAULT_SIZE, even if the parent allows more.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }

        return DEFAULT_SIZE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halves: with mSize 65 the centre and radius are both 32.
        canvas.drawCircle(mSize / 2, mSize / 2, mSize / 2, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getMeasureSize(widthMeasureSpec);
        int heightSize = getMeasureSize(heightMeasureSpec);
        // Example: an exact width of 120 and an exact height of 80 give mSize 80, a circle of
        // radius 40 at (40, 40).
        mSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(mSize, mSize);
    }

    public void setBgColor(int color) {
        this.color = color;
        mPaint.setColor(color);
        invalidate();
    }
}
