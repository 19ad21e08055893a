/*
 * Pauses and resumes item animations in a list based on scroll speed. The constructor registers a
 * VelocityTrackerListener whose fast-scroll callback calls autoPauseAnimate and whose slow-scroll
 * callback calls autoResumeAnimate. Both methods walk the visible layout positions and call into
 * any view holder that implements the nested AnimationPausable interface. Holders that do not
 * implement it are skipped, so adapters opt in by implementing the interface on their view
 * holders.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.VelocityTrackerListener;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import logging.Logger;

public class AutoPauseRecyclerView extends RecyclerViewForEmpty {
    public AutoPauseRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPauseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each callback first runs the listener's own super implementation and then changes the
        // animations, so any base behaviour still happens before items are paused or resumed.
        setVelocityTrackerListener(new VelocityTrackerListener() {
            @Override
            public void onScrollFast() {
                super.onScrollFast();
                autoPauseAnimate();
                Logger.info("Scroll too fast, auto pause animate");
            }

            @Override
            public void onScrollSlow() {
                super.onScrollSlow();
                autoResumeAnimate();
                Logger.info("Scroll too slow, resume animate");
            }
        });
    }

    /**
     * Only a LinearLayoutManager (GridLayoutManager included, as a subclass) can report visible
     * positions here; any other layout manager, or none, makes this a no-op.
     */
    private void autoPauseAnimate() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // The range is inclusive on both ends. If nothing is laid out, both positions are
        // NO_POSITION (-1), the loop runs once for -1, and no holder matches.
        for (int i = firstPosition; i <= lastPosition; i++) {
            try {
                RecyclerView.ViewHolder view = findViewHolderForLayoutPosition(i);
                if (view instanceof AnimationPausable) {
                    ((AnimationPausable) view).pauseAnimate();
                }
            } catch (Exception e) {
                // The break stops at the first failure, so holders after a throwing item keep
                // their current animation state for this pass.
                Logger.error("Auto pause animate error", e);
                break;
            }
        }
    }

    /**
     * Mirrors autoPauseAnimate over the same visible range and under the same layout-manager rule,
     * but calls resumeAnimate instead.
     */
    private void autoResumeAnimate() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            try {
                RecyclerView.ViewHolder view = findViewHolderForLayoutPosition(i);
                if (view instanceof AnimationPausable) {
                    ((AnimationPausable) view).resumeAnimate();
                }
            } catch (Exception e) {
                Logger.error("Auto resume animate error", e);
                break;
            }
        }
    }

    /**
     * Contract for view holders that want to be paused and resumed by scroll speed. Only holders
     * currently at visible layout positions receive these calls.
     */
    public interface AnimationPausable {
        void pauseAnimate();

        void resumeAnimate();
    }
}
