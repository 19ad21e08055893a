/*
 * Builds one TextView row per lyric line inside a vertical LinearLayout held by the ScrollView, so
 * row n always stands for lyric.lineList entry n. setLyric rebuilds the rows, and updateTime uses
 * the lyric's line index to recolour the old and new rows and centre the new one. mCurrentIndex is
 * the state the two share. setTextColors goes back through setLyric. Taps reach the listener
 * through a GestureDetector while drags still scroll.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlabex.download.engine.lyric.Lyric;

/**
 * Shows a lyric one line under the other, the line at the current time highlighted and scrolled
 * to the middle. A translated line, when loaded, is shown under its line.
 */
public class LrcView extends ScrollView {
    public interface OnTapListener {
        void onTap(LrcView view, float x, float y);
    }

    private final LinearLayout mLinesVG;
    private final GestureDetector mGestureDetector;
    private Lyric mLyric;
    /**
     * -1 means no row is highlighted; the first updateTime whose index differs from it recolours
     * and scrolls.
     */
    private int mCurrentIndex = -1;
    private int mNormalColor = 0x99FFFFFF;
    private int mCurrentColor = 0xFFFFFFFF;
    /**
     * In sp; read only while rows are built, so a change needs a new setLyric.
     */
    private float mTextSize = 16;
    private OnTapListener mOnTapListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mLinesVG = new LinearLayout(context);
        mLinesVG.setOrientation(LinearLayout.VERTICAL);
        mLinesVG.setGravity(Gravity.CENTER_HORIZONTAL);
        // A ScrollView takes a single direct child, so every row goes into this layout instead.
        addView(mLinesVG, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnTapListener == null) {
                    return false;
                }
                mOnTapListener.onTap(LrcView.this, e.getX(), e.getY());
                // Returning true marks the tap as used by the detector; the ScrollView's own
                // handling below is unaffected.
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        mOnTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is ignored on purpose: every event still goes to the ScrollView,
        // so dragging and flinging keep working alongside taps.
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public Lyric getLyric() {
        return mLyric;
    }

    public void setLyric(Lyric lyric) {
        mLyric = lyric;
        // Reset before rebuilding so an index from the old lyric is never used to recolour a row
        // of the new one.
        mCurrentIndex = -1;
        mLinesVG.removeAllViews();
        if (lyric == null || lyric.isEmpty()) {
            return;
        }
        // 6dp converted to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (Lyric.Line line : lyric.lineList) {
            TextView lineTV = new TextView(getContext());
            lineTV.setGravity(Gravity.CENTER);
            lineTV.setPadding(padding, padding, padding, padding);
            lineTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            lineTV.setTextColor(mNormalColor);
            String trans = lyric.findTransLine(line.time);
            // A translation goes on a second line only when it is non-empty and differs from the
            // line: content "Hola" with translation "Hello" gives "Hola\nHello", while translation
            // "Hola" gives just "Hola".
            lineTV.setText(TextUtils.isEmpty(trans) || trans.equals(line.content) ? line.content : line.content + "\n" + trans);
            mLinesVG.addView(lineTV);
        }
    }

    /**
     * Highlights the line shown at position (ms).
     */
    public void updateTime(long position) {
        if (mLyric == null || mLyric.isEmpty()) {
            return;
        }
        int index = mLyric.findLineIndex(position);
        // The same row returns early, so repeated ticks within one line cause no repeated
        // scrolling.
        if (index == mCurrentIndex) {
            return;
        }
        // Bounds check, because the stored index may lie outside the rows that exist.
        if (mCurrentIndex >= 0 && mCurrentIndex < mLinesVG.getChildCount()) {
            ((TextView) mLinesVG.getChildAt(mCurrentIndex)).setTextColor(mNormalColor);
        }
        // Stored even when negative or out of range, so no row stays highlighted until the index
        // changes again.
        mCurrentIndex = index;
        if (index >= 0 && index < mLinesVG.getChildCount()) {
            TextView lineTV = (TextView) mLinesVG.getChildAt(index);
            lineTV.setTextColor(mCurrentColor);
            // Centres the row: top 400, height 60, view height 600 gives 400 + 30 - 300 = 130. A
            // row near the start, top 100, gives -170, clamped to 0.
            smoothScrollTo(0, Math.max(0, lineTV.getTop() + lineTV.getHeight() / 2 - getHeight() / 2));
        }
    }

    public void setTextColors(int normalColor, int currentColor) {
        mNormalColor = normalColor;
        mCurrentColor = currentColor;
        // Rebuilds every row in the new colours; this also clears the highlight until the next
        // updateTime.
        setLyric(mLyric);
    }
}
