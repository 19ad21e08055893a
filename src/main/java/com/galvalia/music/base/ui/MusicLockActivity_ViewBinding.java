/*
 * Binds the lock-screen activity's views from a root view. It looks up each required view by id,
 * stores it in the activity's fields, and attaches click handlers that call the activity's
 * methods. The constructor does every lookup at once, so each id must exist in the inflated layout
 * or binding fails. Views that carry listeners are also kept in private fields here so unbind()
 * can detach those listeners later. unbind() then clears both the activity's fields and these
 * references, and may run only once per binding.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.lyricview.LyricContentView;
import com.torlabex.download.engine.ui.view.SlidingFinishLayout;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds the activity until unbind(); a null target marks the binding as already cleared.
 */
public class MusicLockActivity_ViewBinding implements Unbinder {
    private MusicLockActivity target;

    /**
     * Kept only so unbind() can remove the click listener; the activity gets the same view as
     * mTipTV.
     */
    private View viewTip;

    private View viewNext;

    private View viewPrevious;

    private View viewPlay;

    private View viewLockLike;

    private View viewPlaylist;

    /**
     * Each description string names the field or method being bound, and Butter Knife puts it in
     * the error it raises when the id is missing or the view has the wrong type.
     */
    public MusicLockActivity_ViewBinding(final MusicLockActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, IdRes.tv_tip, "field 'mTipTV' and method 'onAdjustLyricItemClicked'");
        target.mTipTV = Utils.castView(view, IdRes.tv_tip, "field 'mTipTV'", TextView.class);
        viewTip = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a fast double tap invokes the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdjustLyricItemClicked();
            }
        });
        target.mLockTimeTV = Utils.findRequiredViewAsType(source, IdRes.tv_lock_time, "field 'mLockTimeTV'", TextView.class);
        target.mLockDateTV = Utils.findRequiredViewAsType(source, IdRes.tv_lock_date, "field 'mLockDateTV'", TextView.class);
        target.mLockMusicName = Utils.findRequiredViewAsType(source, IdRes.tv_music_name, "field 'mLockMusicName'", TextView.class);
        target.mLockArtistName = Utils.findRequiredViewAsType(source, IdRes.tv_artist_name, "field 'mLockArtistName'", TextView.class);
        // mNextBtn is stored as a plain View with no cast, so any view type can carry this id; the
        // same holds for the previous, play and like buttons.
        view = Utils.findRequiredView(source, IdRes.iv_next, "field 'mNextBtn' and method 'onLockNextBtnClicked'");
        target.mNextBtn = view;
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockNextBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.iv_previous, "field 'mPreviousBtn' and method 'onLockPreviousBtnClicked'");
        target.mPreviousBtn = view;
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPreviousBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.fl_play_btn, "field 'mPlayBtn' and method 'onLockPlayBtnClicked'");
        target.mPlayBtn = view;
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPlayBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.iv_lock_like, "field 'mLockLikeBtn' and method 'onLockLikeBtnClicked'");
        target.mLockLikeBtn = view;
        viewLockLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockLikeBtnClicked();
            }
        });
        target.mSlidingFinishLayout = Utils.findRequiredViewAsType(source, IdRes.sliding_layout, "field 'mSlidingFinishLayout'", SlidingFinishLayout.class);
        target.mVideoContainer = Utils.findRequiredViewAsType(source, IdRes.video_container, "field 'mVideoContainer'", ViewGroup.class);
        target.mLyricContentView = Utils.findRequiredViewAsType(source, IdRes.lyric_content, "field 'mLyricContentView'", LyricContentView.class);
        target.mControlBar = Utils.findRequiredView(source, IdRes.ll_control_bar, "field 'mControlBar'");
        target.mAdjustLyricView = Utils.findRequiredViewAsType(source, IdRes.adjust_lyric_view, "field 'mAdjustLyricView'", AdjustLyricView.class);
        target.mBgIV = Utils.findRequiredViewAsType(source, IdRes.iv_background, "field 'mBgIV'", ImageView.class);
        target.mColorView = Utils.findRequiredView(source, IdRes.color_view, "field 'mColorView'");
        target.mSnapshotIV = Utils.findRequiredViewAsType(source, IdRes.iv_snapshot, "field 'mSnapshotIV'", ImageView.class);
        target.mMaskView = Utils.findRequiredView(source, IdRes.mask_view, "field 'mMaskView'");
        target.mBottomVG = Utils.findRequiredView(source, IdRes.vg_bottom, "field 'mBottomVG'");
        // The playlist button is not stored in any activity field and is bound only for its two
        // handlers: a tap calls the playlist handler, and a long press calls the lyric-adjust
        // handler.
        view = Utils.findRequiredView(source, IdRes.iv_playlist, "method 'onPlaylistBtnClicked' and method 'onAdjustLyricClicked'");
        viewPlaylist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlaylistBtnClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onAdjustLyricClicked();
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so a second unbind() call hits
        // the null check and throws instead of clearing twice.
        MusicLockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipTV = null;
        target.mLockTimeTV = null;
        target.mLockDateTV = null;
        target.mLockMusicName = null;
        target.mLockArtistName = null;
        target.mNextBtn = null;
        target.mPreviousBtn = null;
        target.mPlayBtn = null;
        target.mLockLikeBtn = null;
        target.mSlidingFinishLayout = null;
        target.mVideoContainer = null;
        target.mLyricContentView = null;
        target.mControlBar = null;
        target.mAdjustLyricView = null;
        target.mBgIV = null;
        target.mColorView = null;
        target.mSnapshotIV = null;
        target.mMaskView = null;
        target.mBottomVG = null;

        // Removing the listeners drops the anonymous handlers, which capture the activity, so the
        // views no longer reference it after unbind.
        viewTip.setOnClickListener(null);
        viewTip = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewLockLike.setOnClickListener(null);
        viewLockLike = null;

        // This is the only view with a long-click listener, so both of its listeners must be
        // cleared.
        viewPlaylist.setOnClickListener(null);
        viewPlaylist.setOnLongClickListener(null);
        viewPlaylist = null;
    }
}
