/*
 * Wires a MusicPlayControlView to its inflated layout. The constructor looks up each view by id
 * and stores it in the target's fields, then attaches debounced click listeners that call the
 * target's handler methods. unbind reverses this, clearing the fields, the listeners and the
 * target reference, so it can run only once. Most clickable ids are both stored and clicked, e.g.
 * play_iv, next_iv, download_iv and like_iv, while equalizer_iv and sleep_time_iv are only
 * clicked.
 */
package com.galvalia.music.base.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp4mp3.R;

/**
 * Binds the player controls' views and their clicks to MusicPlayControlView.
 */
public class MusicPlayControlView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null here means the bindings are already cleared.
     */
    private MusicPlayControlView target;

    /**
     * Holds each view given a click listener so that unbind can remove them. Its size must match
     * the number of click bindings below.
     */
    private View[] clickViews;

    public MusicPlayControlView_ViewBinding(final MusicPlayControlView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error. A layout change therefore fails here at bind
        // time rather than later with a null.
        target.mSingerTV = Utils.findRequiredViewAsType(source, R.id.singer_tv, "field 'mSingerTV'", TextView.class);
        target.mMusicNameTV = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'mMusicNameTV'", TextView.class);
        target.mCurrentTimeTV = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTimeTV'", TextView.class);
        target.mTotalTimeTV = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTimeTV'", TextView.class);
        target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.play_seek_bar, "field 'mPlaySeekBar'", SeekBar.class);
        target.mPlayIV = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mPlayIV'", ImageView.class);
        target.mRePlayIV = Utils.findRequiredViewAsType(source, R.id.replay_iv, "field 'mRePlayIV'", ImageView.class);
        // Plain findRequiredView is used where the field is only a View, so no type check is done.
        target.mNextView = Utils.findRequiredView(source, R.id.next_iv, "field 'mNextView'");
        target.mPreviousView = Utils.findRequiredView(source, R.id.previous_iv, "field 'mPreviousView'");
        target.mPlayModeIV = Utils.findRequiredViewAsType(source, R.id.play_mode_iv, "field 'mPlayModeIV'", ImageView.class);
        target.mPlaylistIV = Utils.findRequiredView(source, R.id.playlist_iv, "field 'mPlaylistIV'");
        target.mDislikeIV = Utils.findRequiredView(source, R.id.dislike_iv, "field 'mDislikeIV'");
        target.mQualityIV = Utils.findRequiredViewAsType(source, R.id.quality_iv, "field 'mQualityIV'", ImageView.class);
        target.mDownloadIV = Utils.findRequiredViewAsType(source, R.id.download_iv, "field 'mDownloadIV'", ImageView.class);
        target.mDownloadStatusIV = Utils.findRequiredViewAsType(source, R.id.download_status_iv, "field 'mDownloadStatusIV'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mProgressBarVG = Utils.findRequiredView(source, R.id.progress_bar_vg, "field 'mProgressBarVG'");
        target.mDownloadVG = Utils.findRequiredView(source, R.id.download_vg, "field 'mDownloadVG'");
        target.mLikeIV = Utils.findRequiredView(source, R.id.like_iv, "field 'mLikeIV'");
        target.mSeekbarVG = Utils.findRequiredView(source, R.id.seekbar_vg, "field 'mSeekbarVG'");
        target.mMusicGuideIV = Utils.findRequiredViewAsType(source, R.id.music_guide_iv, "field 'mMusicGuideIV'", ImageView.class);
        target.mSecondLineVG = Utils.findRequiredView(source, R.id.second_line_vg, "field 'mSecondLineVG'");
        target.mMusicInfoVG = Utils.findRequiredView(source, R.id.music_info_vg, "field 'mMusicInfoVG'");
        // There are fourteen slots for fourteen click bindings. Adding a binding means growing
        // this array, or the write below runs past its end; unbind also walks every slot.
        clickViews = new View[14];
        // The same view is looked up again for its click, and the quoted text now names the method
        // for the error message.
        clickViews[0] = Utils.findRequiredView(source, R.id.play_iv, "method 'onPlayItemClicked'");
        // ButterKnife's debouncing listener ignores clicks that follow the first before the main
        // thread re-enables it. A double tap therefore calls onPlayItemClicked once.
        clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayItemClicked();
            }
        });
        clickViews[1] = Utils.findRequiredView(source, R.id.replay_iv, "method 'onRePlayItemClicked'");
        clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRePlayItemClicked();
            }
        });
        clickViews[2] = Utils.findRequiredView(source, R.id.equalizer_iv, "method 'onEqualizerClicked'");
        clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEqualizerClicked();
            }
        });
        clickViews[3] = Utils.findRequiredView(source, R.id.playlist_iv, "method 'onPlaylistClicked'");
        clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaylistClicked();
            }
        });
        clickViews[4] = Utils.findRequiredView(source, R.id.next_iv, "method 'onNextItemClicked'");
        clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextItemClicked();
            }
        });
        clickViews[5] = Utils.findRequiredView(source, R.id.previous_iv, "method 'onPreviousItemClicked'");
        clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousItemClicked();
            }
        });
        // sleep_time_iv and equalizer_iv have no field; they are found only to attach a click.
        clickViews[6] = Utils.findRequiredView(source, R.id.sleep_time_iv, "method 'onSleepTimeClicked'");
        clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleepTimeClicked();
            }
        });
        clickViews[7] = Utils.findRequiredView(source, R.id.quality_iv, "method 'onSwitchQualityClicked'");
        clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchQualityClicked();
            }
        });
        clickViews[8] = Utils.findRequiredView(source, R.id.play_mode_iv, "method 'onTogglePlayModeClicked'");
        clickViews[8].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTogglePlayModeClicked();
            }
        });
        clickViews[9] = Utils.findRequiredView(source, R.id.download_iv, "method 'onDownloadItemClicked'");
        clickViews[9].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadItemClicked();
            }
        });
        clickViews[10] = Utils.findRequiredView(source, R.id.music_guide_iv, "method 'onMusicGuideClicked'");
        clickViews[10].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMusicGuideClicked();
            }
        });
        // A tap on the download status icon opens the smart download tip rather than starting a
        // download action.
        clickViews[11] = Utils.findRequiredView(source, R.id.download_status_iv, "method 'showSmartDownloadTip'");
        clickViews[11].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSmartDownloadTip();
            }
        });
        clickViews[12] = Utils.findRequiredView(source, R.id.dislike_iv, "method 'onDislikeClicked'");
        clickViews[12].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The dislike handler is the only one that receives the clicked view, passed on as
                // p0.
                target.onDislikeClicked(p0);
            }
        });
        clickViews[13] = Utils.findRequiredView(source, R.id.like_iv, "method 'onAgreeItemClicked'");
        clickViews[13].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicPlayControlView target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target is no longer reachable from this binding.
        this.target = null;

        // Each field set in the constructor is nulled, so after unbind the target holds no views
        // from this layout.
        target.mSingerTV = null;
        target.mMusicNameTV = null;
        target.mCurrentTimeTV = null;
        target.mTotalTimeTV = null;
        target.mPlaySeekBar = null;
        target.mPlayIV = null;
        target.mRePlayIV = null;
        target.mNextView = null;
        target.mPreviousView = null;
        target.mPlayModeIV = null;
        target.mPlaylistIV = null;
        target.mDislikeIV = null;
        target.mQualityIV = null;
        target.mDownloadIV = null;
        target.mDownloadStatusIV = null;
        target.mProgressBar = null;
        target.mProgressBarVG = null;
        target.mDownloadVG = null;
        target.mLikeIV = null;
        target.mSeekbarVG = null;
        target.mMusicGuideIV = null;
        target.mSecondLineVG = null;
        target.mMusicInfoVG = null;

        // Relies on all fourteen slots being filled. findRequiredView throws rather than return
        // null, so a constructor that finished leaves no slot empty.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
