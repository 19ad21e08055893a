/*
 * Shows subtitle lines in a list and highlights the line that matches the current playback time.
 * scheduleUpdateTask posts message 109010 to a main-looper handler after a delay. updatePosition
 * searches the lines for the playback position shifted by a saved offset plus a pending one.
 * updateData fills the adapter, installs an empty view once and loads the saved offset for the
 * subtitle. The attach and detach callbacks start and stop the scheduling. onAdjusted builds up a
 * pending offset, and onConfirmAdjustTime adds a confirmed delta to the saved offset and clears
 * the pending one.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.subtitle.SubtitleIndex;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.IndexedScrollListener;
import unnamed.SubtitleIndexManager;
import unnamed.PlaybackManager;
import unnamed.OnSubtitleLineClickListener;
import unnamed.SubtitleRecord;
import unnamed.SubtitleLineAdapter;
import unnamed.SubtitleLine;
import unnamed.ViewMessageHandler;

public class SingleLineSubtitleView extends RecyclerViewForEmpty {

    public SingleLineSubtitleView(Context context) {
        this(context, null);
    }

    public SingleLineSubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHandler = new ViewMessageHandler(this, Looper.getMainLooper(), 25);
        mLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);
        List<SubtitleLine> list = new ArrayList<>();
        mAdapter = new SubtitleLineAdapter(this, list);
        setAdapter(mAdapter);
        addOnScrollListener(new IndexedScrollListener(this, 11));
    }

    private static final int MESSAGE = NPFog.d(16812351);
    private Handler mHandler;

    private boolean isScrolling;
    private LinearLayoutManager mLayoutManager;
    public long mTempTimeOffsetMs = 0L;

    private long mTimeOffsetMs;
    private SubtitleLineAdapter mAdapter;
    private OnSubtitleLineClickListener mOnSubtitleLineClickListener;

    /**
     * Sum of the saved offset (loaded from the record and grown by confirmed adjustments) and the
     * pending adjustment that is not yet confirmed.
     */
    private long getEffectiveOffsetMs() {
        return mTimeOffsetMs + mTempTimeOffsetMs;
    }

    /**
     * Selects the first line whose span covers the shifted position. It does nothing while the
     * view is hidden or has no lines, and it keeps the old selection when no line matches, as in a
     * gap between two lines.
     */
    private void updatePosition() {
        if (!isShown()) {
            return;
        }
        List<SubtitleLine> list = mAdapter.data;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        int index = -1;
        // Example: playback at 12,000 ms with a saved offset of 500 and a pending offset of -200
        // gives 12,300 ms. That matches a line with start 12.0 s and duration 1.5 s, because
        // 12,000 <= 12,300 <= 13,500.
        long position = PlaybackManager.getInstance().getCurrentPosition() + getEffectiveOffsetMs();
        for (int i = 0; i < list.size(); i++) {
            SubtitleLine line = list.get(i);

            // line times are in seconds, position is in milliseconds
            if (position >= (long) (line.start * 1000.0) && position <= (long) ((line.start + line.duration) * 1000.0)) {
                // Both ends of a span are inclusive, so at a shared boundary the earlier line
                // wins, because the loop stops at the first match.
                index = i;
                break;
            }
        }

        if (index != -1) {
            mAdapter.selectedIndex = index;
            mAdapter.notifyDataSetChanged();
            // The layout manager call is skipped when the match is one of the first six lines,
            // index 0 to 5.
            if (index > 5) {
                mLayoutManager.o1(index - 4);
            }
        }
    }

    private void scheduleUpdateTask() {
        scheduleUpdateTask(500);
    }

    /**
     * Pending messages are removed before a new one is sent, so repeated calls do not pile up
     * messages. With no lines nothing is queued, and updates stop until this is called again after
     * data arrives.
     */
    private void scheduleUpdateTask(int delay) {
        mHandler.removeMessages(109010);
        if (!CollectionUtils.isEmpty(mAdapter.data)) {
            mHandler.sendEmptyMessageDelayed(109010, delay);
        }
    }

    public void updateData(@NonNull List<SubtitleLine> list, MusicItemInfo item, SubtitleIndex indexItem) {
        // The empty view is created only on the first call; later calls keep the one attached to
        // the first item and index.
        if (!hasSetEmptyView()) {
            SubtitleEmptyView emptyView = new SubtitleEmptyView(getContext());
            emptyView.attach(item, indexItem);
            this.setEmptyView(emptyView);
        }

        SubtitleRecord indexInfo = SubtitleIndexManager.getInstance().findRecord(indexItem);
        // A missing record resets the saved offset to zero, which drops any adjustment confirmed
        // for an earlier subtitle. The pending offset is not touched here.
        mTimeOffsetMs = indexInfo != null ? indexInfo.timeOffsetMs : 0;

        // The list is stored by reference, and selectedIndex keeps its old value until the next
        // position update.
        mAdapter.data = list;
        mAdapter.notifyDataSetChanged();
    }

    public List<SubtitleLine> getData() {
        return mAdapter.data;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Updates start on attach only if the view is shown; otherwise startUpdatePosition has to
        // be called later.
        if (isShown()) {
            startUpdatePosition();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopUpdatePosition();
    }

    public void setOnSubtitleLineClickListener(OnSubtitleLineClickListener l) {
        mOnSubtitleLineClickListener = l;
    }

    public void startUpdatePosition() {
        scheduleUpdateTask();
    }

    public void stopUpdatePosition() {
        mHandler.removeMessages(109010);
    }

    /**
     * Adds the given delta, not the pending one, to the saved offset and clears the pending value.
     * Example: a saved offset of 300 confirmed with 200 becomes 500, and the pending offset
     * becomes 0.
     */
    public void onConfirmAdjustTime(long targetMs) {
        mTimeOffsetMs += targetMs;
        mTempTimeOffsetMs = 0;
        isScrolling = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only the pending offset, and repeated calls add up. Example: 100 then -40 leaves 60,
     * which getEffectiveOffsetMs applies until the adjustment is confirmed.
     */
    public void onAdjusted(long targetMs) {
        mTempTimeOffsetMs += targetMs;
        mAdapter.notifyDataSetChanged();
    }
}
