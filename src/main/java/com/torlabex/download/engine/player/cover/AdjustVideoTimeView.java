/*
 * Lets the user shift the current subtitle's timing in half-second steps and then keep or undo the
 * change. Advance and delay taps update a running total in milliseconds, redraw its text and pass
 * only that step's delta to a listener, which the view takes from SubtitleAdjustRegistry while
 * attached to a window. Confirm closes the view with the total and, if it is non-zero, posts a
 * SaveSubtitleEvent from a TaskExecutor task and then resets. Back closes with 0 and clears the
 * total.
 */
package com.torlabex.download.engine.player.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.event.SaveSubtitleEvent;
import com.torlabex.download.engine.subtitle.SubtitleIndex;
import com.torlabex.download.engine.util.SubtitleAdjustRegistry;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.uitls.UiUtils;

import org.greenrobot.eventbus.EventBus;

import toast.ToastHelper;

public class AdjustVideoTimeView extends LinearLayout {

    private TextView adjustTimeTV;
    private View mAdvanceIV, mDelayIV;
    private View mConfirmIV, mBackIV;

    /**
     * Stays SUB1 until attachInfo supplies the subtitle being adjusted.
     */
    private SubtitleIndex mSubtitleIndex = SubtitleIndex.SUB1;
    /**
     * Sum of every step since the last reset, in milliseconds: positive after advances, negative
     * after delays.
     */
    private long mAdjustedTime;
    private MusicItemInfo mMusicItemInfo;

    /**
     * Step size in milliseconds for each advance or delay tap.
     */
    private static final long ADJUST_VALUE = 500;

    private VideoAdjustListener mOnVideoAdjustListener;

    /**
     * onAdjustChanged receives only the latest step, such as +500 or -500, while onDismissed
     * receives the total to keep, or 0 when nothing is kept.
     */
    public interface VideoAdjustListener {
        void onAdjustChanged(SubtitleIndex subtitleIndex, long delay);
        void onDismissed(SubtitleIndex subtitleIndex, long adjustedTime);
    }

    public AdjustVideoTimeView(Context context) {
        this(context, null);
    }

    public AdjustVideoTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_adjust_video_time, this);
        bindView(this);
    }

    private void bindView(View rootView) {
        adjustTimeTV = rootView.findViewById(AppResources.IdRes.adjust_time_tv);
        mAdvanceIV = rootView.findViewById(AppResources.IdRes.advance_iv);
        mDelayIV = rootView.findViewById(AppResources.IdRes.delay_iv);
        mConfirmIV = rootView.findViewById(AppResources.IdRes.confirm_iv);
        mBackIV = rootView.findViewById(AppResources.IdRes.back_iv);

        mAdvanceIV.setOnClickListener(view -> onAdvanceClicked());
        mDelayIV.setOnClickListener(view -> onDelayClicked());
        mConfirmIV.setOnClickListener(view -> onConfirmBtnClicked());
        mBackIV.setOnClickListener(view -> onRestoreTimeClicked());
    }

    private void resetAdjustText() {
        adjustTimeTV.setText(formatAdjustTime());
    }

    private void onAdvanceClicked() {
        mAdjustedTime += ADJUST_VALUE;
        resetAdjustText();
        if (mOnVideoAdjustListener != null) {
            mOnVideoAdjustListener.onAdjustChanged(mSubtitleIndex, ADJUST_VALUE);
        }
    }

    private void onConfirmBtnClicked() {
        // A zero total only closes the view, with no save task and no toast.
        if (mAdjustedTime == 0) {
            onDismiss(0);
            return;
        }
        onDismiss(mAdjustedTime);

        // saveSubtitle reads mAdjustedTime when the task runs, after the view has already been
        // dismissed, so the total must not be cleared before then.
        TaskExecutor.execute(() -> saveSubtitle(), true);
        ToastHelper.makeText(Framework.getContext(), AppResources.StringRes.adjust_confirm_toast).show();
    }

    private String formatAdjustTime() {
        // milliseconds to seconds, rounded to one decimal place
        float adjustSeconds = Math.round(mAdjustedTime * 1.0 / 1000 * 10) / 10.0f;
        // The seconds value is rounded to one decimal: 1500 ms gives 1.5 and -500 gives -0.5,
        // while 1250 from onAdjusted becomes 12.5, rounds to 13 and shows 1.3.
        return getContext().getResources().getString(AppResources.StringRes.adjust_time_format, String.valueOf(adjustSeconds));
    }

    private void onDelayClicked() {
        mAdjustedTime -= ADJUST_VALUE;
        resetAdjustText();
        if (mOnVideoAdjustListener != null) {
            mOnVideoAdjustListener.onAdjustChanged(mSubtitleIndex, -ADJUST_VALUE);
        }
    }

    /**
     * Notifies with 0 before clearing the total, so the listener can undo the steps it has already
     * applied.
     */
    private void onRestoreTimeClicked() {
        onDismiss(0);
        reset();
    }

    private void reset() {
        mAdjustedTime = 0;
        // The text refresh is posted to the UI thread because reset is also called from
        // saveSubtitle inside the TaskExecutor task.
        UiUtils.runOnUiThread(() -> resetAdjustText());
    }

    /**
     * The running total is not cleared here, so a total left unsaved is carried into the next
     * adjustment.
     */
    public void attachInfo(MusicItemInfo musicItemInfo, SubtitleIndex subtitleIndex) {
        mMusicItemInfo = musicItemInfo;
        mSubtitleIndex = subtitleIndex;
        setVisibility(VISIBLE);
    }

    /**
     * Applies a step of any size in milliseconds through the same path as the buttons.
     */
    public void onAdjusted(long value) {
        mAdjustedTime += value;
        resetAdjustText();
        if (mOnVideoAdjustListener != null) {
            mOnVideoAdjustListener.onAdjustChanged(mSubtitleIndex, value);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fetched again on every attach and dropped on detach, so while detached no listener calls
        // are made.
        mOnVideoAdjustListener = SubtitleAdjustRegistry.getVideoAdjustListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOnVideoAdjustListener = null;
    }

    public void onDismiss(long adjustedTime) {
        if (mOnVideoAdjustListener != null) {
            mOnVideoAdjustListener.onDismissed(mSubtitleIndex, adjustedTime);
        }
        setVisibility(GONE);
    }

    private void saveSubtitle() {
        SaveSubtitleEvent event = new SaveSubtitleEvent();
        event.musicItemInfo = mMusicItemInfo;
        event.subtitleIndex = mSubtitleIndex;
        event.adjustedTime = mAdjustedTime;
        EventBus.getDefault().post(event);

        // Reset comes after the post so that the event carries the confirmed total.
        reset();
    }
}
