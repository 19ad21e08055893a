/*
 * A horizontal progress bar driven by a CountDownTimer. start sets max and progress to the
 * duration and lowers the progress about once a second until the finish action runs; cancel or
 * detaching from the window stops it.
 */
package com.torlabex.whatsapp.lock.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A bar that empties over a given time, then runs the finish action.
 */
public class CountDownProgressbar extends ProgressBar {
    private CountDownTimer mTimer;

    public CountDownProgressbar(Context context) {
        this(context, null);
    }

    public CountDownProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void start(long durationMs, Runnable onFinish) {
        // Stops any running timer first, so a second start never leaves two timers moving the bar.
        cancel();
        setMax((int) durationMs);
        setProgress((int) durationMs);
        mTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setProgress(0);
                // Cleared before the action runs, so a start called from inside onFinish keeps its
                // new timer.
                mTimer = null;
                onFinish.run();
            }
        }.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}
