/*
 * Shows the play queue as a list with drag-drop and swipe support, plus controls for cycle mode,
 * autoplay, clearing the queue, refreshing it and selecting items. Queue state lives in
 * PlayQueueManager and PlayPrefs. updateStatus copies the current queue into the adapter and
 * updates the count, and it runs on construction, after a successful refresh, and whenever the
 * local queue-changed broadcast arrives while the view is attached. Closing is signalled by
 * passing null to the listener given to setOnSelectListener. The same listener is also handed to
 * the adapter for item selections.
 */
package com.galvalia.music.base.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalia.music.base.ui.MusicItemSelectActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.ui.WiFiOnlyTipActivity;

import java.util.ArrayList;

import common.ActivityTracker;
import common.DataHolder;
import common.ScreenUtils;

import resources.R;

import toast.ToastUtils;

import player.PlayerManager;

import adapter.MusicQueueAdapter;

import util.AppUtils;
import util.BackgroundExecutor;
import util.DialogUtils;
import util.NetworkUtils;
import util.PrefsHelper;

import playqueue.PlayPrefs;
import playqueue.PlayQueueManager;

import widget.WaLoadingDialog;

import app.AppContext;

public class PlayQueueView extends LinearLayout {
    /**
     * The adapter starts empty, and updateStatus fills it with the queue.
     */
    private MusicQueueAdapter mAdapter;

    @BindView
    TextView mCountTV;
    @BindView
    ImageView mCycleIV;
    @BindView
    ImageView mSelectIV;
    @BindView
    Switch mAutoPlaySwitch;
    @BindView
    ImageView mDeleteIV;
    @BindView
    ImageView mChangeIV;
    @BindView
    RecyclerView mRecyclerView;

    /**
     * Used both for closing, where it receives null, and for selecting items through the adapter.
     * It stays null until setOnSelectListener is called, and the close paths check for that.
     */
    private OnSelectListener mOnCloseListener;

    /**
     * Holds the adapter wrapped twice, first by drag-drop and then by swipe. This wrapped adapter
     * is the one set on the RecyclerView.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private LinearLayoutManager mLayoutManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;

    /**
     * Created in onAttachedToWindow and cleared in onDetachedFromWindow, so queue broadcasts only
     * update the view while it is attached.
     */
    private QueueChangedReceiver mQueueChangedReceiver;
    /**
     * Non-null only while the delayed loading dialog of a refresh is showing.
     */
    private WaLoadingDialog mLoadingDialog;

    public PlayQueueView(Context context) {
        this(context, null);
    }

    /**
     * ButterKnife.bind must run before initRecyclerView, because that method uses mRecyclerView
     * and mCountTV.
     */
    public PlayQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_play_queue_view, this);
        ButterKnife.bind(this);

        initRecyclerView();

        // The autoplay switch exists only in video mode, which means the current item is not
        // music.
        mAutoPlaySwitch.setVisibility(isVideoMode() ? View.VISIBLE : View.GONE);
        mAutoPlaySwitch.setChecked(PlayPrefs.isAutoPlay());
        mAutoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PlayPrefs.setAutoPlay(isChecked);
            ToastUtils.makeToast(getContext(), isChecked ? R.string.auto_play_is_on : R.string.auto_play_is_off).show();
        });

        // INVISIBLE keeps the icon's space in the layout. The cycle icon is hidden in edit mode
        // and in video mode, while the change icon is removed with GONE outside edit mode.
        mCycleIV.setVisibility(!PlayQueueManager.isEditMode() && !isVideoMode() ? View.VISIBLE : View.INVISIBLE);
        mCycleIV.setSelected(PlayQueueManager.isCycleMode());
        mSelectIV.setVisibility(PlayQueueManager.isEditMode() ? View.INVISIBLE : View.VISIBLE);
        mDeleteIV.setVisibility(!PlayQueueManager.isEditMode() ? View.VISIBLE : View.INVISIBLE);
        mChangeIV.setVisibility(PlayQueueManager.isEditMode() ? View.VISIBLE : View.GONE);
    }

    // Shows the loading dialog when a refresh takes longer than the posted delay
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message shows the dialog, and onRefreshItemsClicked cancels message 100 if the
            // refresh finishes before its delay.
            super.handleMessage(msg);
            mLoadingDialog = new WaLoadingDialog(getContext());
            mLoadingDialog.show();
        }
    };

    /**
     * Returns true only if the tip dialog was shown now. The preference is set to false right
     * after showing it, so the tip appears once until that preference is reset.
     */
    private boolean checkAndAutoplayTip() {
        boolean isShowTip = PrefsHelper.getBoolean("key_show_autoplay_tip", true);
        if (!isShowTip) {
            return false;
        }

        View tipView = LayoutInflater.from(getContext()).inflate(R.layout.layout_play_queue_autoplay_tip, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Dialog);
        builder.setView(tipView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        tipView.findViewById(R.id.tip_close_image_view).setOnClickListener(view -> {
            dialog.dismiss();
        });
        PrefsHelper.putBoolean("key_show_autoplay_tip", false);

        return true;
    }

    /**
     * Passing null tells the listener to close rather than reporting a selected item.
     */
    private void dismiss() {
        if (mOnCloseListener != null) {
            mOnCloseListener.onSelect(null);
        }
    }

    /**
     * The stop broadcast is limited to this app's package, so only this app's receivers get it.
     */
    private void doClearQueue() {
        PlayQueueManager.clear();
        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.play.stop");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AppContext.get().getPackageName());
        AppContext.get().sendBroadcast(intent);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Items are dragged only after a long press.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mAdapter = new MusicQueueAdapter(getContext(), new ArrayList<>());
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);
        // The order matters: the drag-drop adapter is created first, and the swipe adapter wraps
        // it.
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // The wrapped adapter must be set before the managers are attached below; the guard is
        // attached first, then swipe, then drag-drop.
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(null);
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);

        updateStatus();
        // The count listener is set after the first updateStatus, so it only reports later count
        // changes from the adapter.
        mAdapter.setCountListener(count -> mCountTV.setText(String.valueOf(count)));
    }

    private boolean isVideoMode() {
        MusicItemInfo currentItem = PlayerManager.getInstance().getCurrentItem();
        if (currentItem != null) {
            // Any current item that is not music counts as video. With no current item, the view
            // is not in video mode.
            return !currentItem.isMusic(false);
        } else {
            return false;
        }
    }

    private void updateStatus() {
        mAdapter.setItems(PlayQueueManager.getQueue());

        int queueSize = PlayQueueManager.getQueueSize();
        // Long queues scroll near their end after 500 ms. For example, with 10 items the list
        // scrolls to position 7, so the last three rows show at the top. Since queueSize is above
        // 5 here, Math.max never clamps.
        if (queueSize > 5) {
            AppUtils.runOnMainThreadDelayed(() -> {
                mLayoutManager.scrollToPositionWithOffset(Math.max(0, queueSize - 3), 0);
            }, 500);

        }

        int count = mAdapter.getItemCount();
        // In cycle mode with a non-empty queue, the shown count is one less than the adapter
        // count, so 8 adapter items show as 7.
        if (PlayQueueManager.isCycleMode() && !CollectionUtils.isEmpty(PlayQueueManager.getQueue())) {
            count = count - 1;
        }
        mCountTV.setText(String.valueOf(count));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is registered on each attach, and onDetachedFromWindow unregisters it.
        mQueueChangedReceiver = new QueueChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.music.queue.changed");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mQueueChangedReceiver, filter);
    }

    @OnClick
    public void onClearItemClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.clear_wait_play_queue_music_tip);
        // Confirming clears the queue and closes the view, while cancelling only closes it.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            doClearQueue();
            dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dismiss();
        });
        DialogUtils.show(builder);
    }

    @OnClick
    public void onCloseItemClicked() {
        if (mOnCloseListener != null) {
            mOnCloseListener.onSelect(null);
        }
    }

    @OnClick
    public void onCycleItemClicked() {
        // Cycle mode can only be turned on off Wi-Fi if the Wi-Fi-only tip is disabled. Otherwise
        // the tip activity opens and cycle mode stays unchanged.
        if (!mCycleIV.isSelected() && PlayPrefs.isWifiOnlyTip() && !NetworkUtils.isWifi(AppContext.get())) {
            Intent intent = new Intent(getContext(), WiFiOnlyTipActivity.class);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            AppUtils.startActivity(ScreenUtils.getActivityContext(AppContext.get()), intent);
            return;
        }

        // The icon's selected state is the source of truth here, and it is copied into
        // PlayQueueManager.
        mCycleIV.setSelected(!mCycleIV.isSelected());
        PlayQueueManager.setCycleMode(mCycleIV.isSelected());
        boolean isTipShown = checkAndAutoplayTip();
        // The repeat toast appears only when cycle mode was just turned on and the one-time
        // autoplay tip did not show.
        if (!isTipShown && mCycleIV.isSelected()) {
            ToastUtils.makeToast(getContext(), R.string.play_repeat_mode_toast).show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mQueueChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mQueueChangedReceiver);
            mQueueChangedReceiver = null;
        }
    }

    @OnClick
    public void onRefreshItemsClicked() {
        // The loading dialog appears only if the refresh takes longer than 500 ms. If the refresh
        // finishes first, removeMessages(100) below cancels the pending message, and no dialog is
        // shown.
        mHandler.sendEmptyMessageDelayed(100, 500);
        BackgroundExecutor.execute(() -> {
            boolean success = PlayQueueManager.refreshQueue();
            // The result is handled on the main thread because it touches the dialog, the adapter
            // and the toast.
            AppUtils.runOnMainThread(() -> {
                mHandler.removeMessages(100);
                if (mLoadingDialog != null) {
                    // Dismissal errors are ignored, so mLoadingDialog is still reset and the
                    // result is still handled.
                    try {
                        mLoadingDialog.dismiss();
                    } catch (Exception e) {
                        //ignore
                    }
                    mLoadingDialog = null;
                }

                if (success) {
                    updateStatus();
                } else {
                    ToastUtils.makeErrorToast(getContext(), R.string.common_failed).show();
                }
            });
        }, true);
    }

    @OnClick
    public void onSelectItemClicked() {
        // The items go to the next activity through DataHolder under the key "data", not as intent
        // extras.
        DataHolder.getInstance().put("data", mAdapter.getItems());
        Intent intent = new Intent(getContext(), MusicItemSelectActivity.class);
        intent.putExtra("musicItemType", 6);
        getContext().startActivity(intent);
        // Turns off the transition animation for the activity that is on top after the start call.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }

        // The queue view closes once the selection screen has been launched.
        dismiss();
    }

    /**
     * Call this before any close or selection, because until then the close paths do nothing and
     * the adapter has no selection listener.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnCloseListener = listener;
        mAdapter.setSelectListener(listener);
    }

    /**
     * Hides the select, close and queue action controls for the lock-screen display, and this
     * cannot be undone by any code in this class.
     */
    public void updateStatusWhenShowLockScreen() {
        View closeView = findViewById(R.id.select_and_close_layout);
        closeView.setVisibility(View.GONE);
        findViewById(R.id.queue_action_layout).setVisibility(View.GONE);
    }

    public interface OnSelectListener {
        void onSelect(MusicItemInfo info);
    }

    private class QueueChangedReceiver extends BroadcastReceiver {
        private void refreshStatus() {
            updateStatus();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The update is posted to the main thread because updateStatus changes views and the
            // adapter.
            AppUtils.runOnMainThread(() -> {
                refreshStatus();
            });
        }
    }
}
