package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mp4mp3.R;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Moves a lyric earlier (advance) or later (delay) in half-second steps. The host applies each
 * step to the lyric it shows and keeps the sum on confirm.
 */
public class AdjustLyricView extends LinearLayout {
    private static final long STEP = 500;

    TextView mAdjustTimeTV;

    private long mOffset;
    private OnAdjustListener mListener;

    public interface OnAdjustListener {
        /**
         * delta (ms) moves the lyric earlier, later when negative.
         */
        void onAdjust(long delta);

        /**
         * offset is the sum of the steps since the last reset.
         */
        void onConfirm(long offset);
    }

    public AdjustLyricView(Context context) {
        this(context, null);
    }

    public AdjustLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_adjust_view, this);
        ButterKnife.bind(this);
        showOffset();
    }

    public void setOnAdjustListener(OnAdjustListener listener) {
        mListener = listener;
    }

    public void reset() {
        mOffset = 0;
        showOffset();
    }

    void onAdvanceClicked() {
        adjust(STEP);
    }

    void onDelayClicked() {
        adjust(-STEP);
    }

    void onRestoreTimeClicked() {
        adjust(-mOffset);
    }

    void onConfirmClicked() {
        long offset = mOffset;
        reset();
        if (mListener != null) {
            mListener.onConfirm(offset);
        }
        setVisibility(GONE);
    }

    private void adjust(long delta) {
        if (delta == 0) {
            return;
        }
        mOffset += delta;
        showOffset();
        if (mListener != null) {
            mListener.onAdjust(delta);
        }
    }

    private void showOffset() {
        mAdjustTimeTV.setText(String.format(Locale.US, "%+.1fs", mOffset / 1000f));
    }
}
