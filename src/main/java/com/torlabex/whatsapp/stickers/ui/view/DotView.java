/*
 * Draws a single coloured dot, optionally inside a white selection disc, and sizes itself to fit
 * the dot when its size is not exact. The colour, radius and divider width come from XML
 * attributes, with resource defaults. onDraw stacks up to three concentric circles centred at the
 * same point, and onMeasure uses the same radius and divider values to pick a wrap size.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import res.AppColors;
import res.AppDimens;
import res.StyleableAttrs;

public class DotView extends View {
    private int mRadius;

    private int mColor;

    private int mDividerWidth;

    private int mSelectDividerWidth;

    private boolean mIsSelected = false;

    private Paint mPaint;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.dotViewAttrs);
        mColor = a.getColor(StyleableAttrs.dotColor, getResources().getColor(android.R.color.black));
        mRadius = a.getDimensionPixelOffset(StyleableAttrs.dotRadius, getResources().getDimensionPixelSize(AppDimens.dotRadius));
        mDividerWidth = a.getDimensionPixelOffset(StyleableAttrs.dotDividerWidth, getResources().getDimensionPixelSize(AppDimens.dividerWidth));
        // The selection ring is half the divider width. For example, a divider of 4 px gives 2 px,
        // so a selected dot grows by 2 px in radius.
        mSelectDividerWidth = mDividerWidth / 2;
        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // draw outer hole
        mPaint.setColor(getResources().getColor(android.R.color.white));
        // Only when mIsSelected is true is the largest circle drawn: a white disc of radius
        // mRadius + mDividerWidth + mSelectDividerWidth. With a radius of 6 and a divider of 4,
        // that is 6 + 4 + 2 = 12.
        if(mIsSelected) {
            canvas.drawCircle(getPaddingLeft() + mRadius + mDividerWidth + mSelectDividerWidth, getHeight() / 2,
                    mRadius + mDividerWidth + mSelectDividerWidth, mPaint);
        }

        // draw outer
        if("#FFFFFF".equals(int2Hex(mColor))) {
            mPaint.setColor(getResources().getColor(AppColors.dotOutlineColor));
        }
        // The x centre adds the selection width even when unselected, so the dot does not shift
        // sideways when selection toggles. With no padding and the values above, the centre is at
        // x = 12 and the ring radius is 10.
        canvas.drawCircle(getPaddingLeft() + mRadius + mDividerWidth + mSelectDividerWidth, getHeight() / 2,
                mRadius + mDividerWidth, mPaint);

        // draw inner
        mPaint.setColor(mColor);
        // Paints over the middle of the ring, leaving a band mDividerWidth wide visible around the
        // dot.
        canvas.drawCircle(getPaddingLeft() + mRadius + mDividerWidth + mSelectDividerWidth, getHeight() / 2, mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = widthSpecSize;
        int h = heightSpecSize;

        if (widthSpecMode != MeasureSpec.EXACTLY) {
            // With a radius of 6 and a divider of 4, dotWidth is 12 + 8 = 20 and the wrap width is
            // 20 + 4 = 24 plus padding. That exactly fits the 12-px selected disc centred at x =
            // 12.
            int dotWidth = mRadius * 2 + mDividerWidth * 2;
            int contentWidth = getPaddingLeft() + getPaddingRight() + mDividerWidth + dotWidth;
            w = contentWidth;
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            int dotHeight = mRadius * 2 + mDividerWidth * 2;
            int contentHeight = getPaddingTop() + getPaddingBottom() + dotHeight + mDividerWidth;
            h = contentHeight;
        }

        setMeasuredDimension(w, h);
    }

    private static String int2Hex(int i) {
        // The mask keeps only the RGB bits, so opaque white (0xFFFFFFFF) and translucent white
        // both format as "#FFFFFF".
        return String.format("#%06X", (0xFFFFFF & i));
    }

    /**
     * The new colour is read at the next onDraw; this method does not request a redraw itself.
     */
    public void setColor(int color) {
        mColor = color;
    }
}
