package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.FullLyricView;
import com.torlabex.download.engine.ui.view.SlidingFinishLayout;

import nj.IdRes;

import z1.ClickListener;
import z1.ViewFinder;

/**
 * Binds the lock-screen lyric activity's views and wires the like, play, next, previous and adjust
 * controls.
 */
public class LyricLockActivity_ViewBinding implements Unbinder {
    private LyricLockActivity target;

    private View likeClickView;

    private View playClickView;

    private View nextClickView;

    private View previousClickView;

    private View adjustClickView;

    public LyricLockActivity_ViewBinding(final LyricLockActivity target, View source) {
        this.target = target;

        View view;
        target.mFullLyricView = ViewFinder.findRequiredViewAsType(source, IdRes.lyricView, "field 'mFullLyricView'", FullLyricView.class);
        target.mLockTimeTV = ViewFinder.findRequiredViewAsType(source, IdRes.lockTime, "field 'mLockTimeTV'", TextView.class);
        target.mLockDateTV = ViewFinder.findRequiredViewAsType(source, IdRes.lockDate, "field 'mLockDateTV'", TextView.class);
        target.mTipTV = ViewFinder.findRequiredViewAsType(source, IdRes.tipTV, "field 'mTipTV'", TextView.class);
        target.mLockMusicName = ViewFinder.findRequiredViewAsType(source, IdRes.lockMusicName, "field 'mLockMusicName'", TextView.class);
        target.mLockArtistName = ViewFinder.findRequiredViewAsType(source, IdRes.lockArtistName, "field 'mLockArtistName'", TextView.class);
        // likeBtn is both the mLikeBtn field, cast to ImageView, and a click target.
        view = ViewFinder.findRequiredView(source, IdRes.likeBtn, "field 'mLikeBtn' and method 'onLockLikeBtnClicked'");
        target.mLikeBtn = ViewFinder.castView(view, IdRes.likeBtn, "field 'mLikeBtn'", ImageView.class);
        likeClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockLikeBtnClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, IdRes.playBtn, "field 'mPlayBtn' and method 'onLockPlayBtnClicked'");
        // mPlayBtn is assigned as a plain View, with no cast.
        target.mPlayBtn = view;
        playClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPlayBtnClicked();
            }
        });
        // The adjust view uses lockAdjustLyricView, while lyricView, snapshot, bgImage and
        // colorView use the same id names as the desktop layout.
        target.mAdjustLyricView = ViewFinder.findRequiredViewAsType(source, IdRes.lockAdjustLyricView, "field 'mAdjustLyricView'", AdjustLyricView.class);
        target.mSlidingFinishLayout = ViewFinder.findRequiredViewAsType(source, IdRes.slidingFinish, "field 'mSlidingFinishLayout'", SlidingFinishLayout.class);
        target.mControlBar = ViewFinder.findRequiredView(source, IdRes.controlBar, "field 'mControlBar'");
        target.mSnapshotIV = ViewFinder.findRequiredViewAsType(source, IdRes.snapshot, "field 'mSnapshotIV'", ImageView.class);
        target.mMaskView = ViewFinder.findRequiredView(source, IdRes.maskView, "field 'mMaskView'");
        target.mBottomVG = ViewFinder.findRequiredView(source, IdRes.bottomVG, "field 'mBottomVG'");
        target.mBgIV = ViewFinder.findRequiredViewAsType(source, IdRes.bgImage, "field 'mBgIV'", ImageView.class);
        target.mColorView = ViewFinder.findRequiredView(source, IdRes.colorView, "field 'mColorView'");
        // nextBtn, previousBtn and adjustItem are bound only for clicks and set no field on the
        // target.
        view = ViewFinder.findRequiredView(source, IdRes.nextBtn, "method 'onLockNextBtnClicked'");
        nextClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockNextBtnClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, IdRes.previousBtn, "method 'onLockPreviousBtnClicked'");
        previousClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPreviousBtnClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, IdRes.adjustItem, "method 'onAdjustItemClicked'");
        adjustClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdjustItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LyricLockActivity target = this.target;
        // unbind works once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFullLyricView = null;
        target.mLockTimeTV = null;
        target.mLockDateTV = null;
        target.mTipTV = null;
        target.mLockMusicName = null;
        target.mLockArtistName = null;
        target.mLikeBtn = null;
        target.mPlayBtn = null;
        target.mAdjustLyricView = null;
        target.mSlidingFinishLayout = null;
        target.mControlBar = null;
        target.mSnapshotIV = null;
        target.mMaskView = null;
        target.mBottomVG = null;
        target.mBgIV = null;
        target.mColorView = null;

        // Each listener captures target. Removing them stops the views from keeping the activity
        // reachable after unbind.
        likeClickView.setOnClickListener(null);
        likeClickView = null;
        playClickView.setOnClickListener(null);
        playClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        previousClickView.setOnClickListener(null);
        previousClickView = null;
        adjustClickView.setOnClickListener(null);
        adjustClickView = null;
    }
}
