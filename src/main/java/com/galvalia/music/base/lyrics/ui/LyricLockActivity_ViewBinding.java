/*
 * Binds the lock-screen lyric activity's sixteen view fields and five click handlers from a root
 * view. Like, play, next, previous and adjust each get a debouncing listener that calls the
 * matching activity method, and like and play are also stored as activity fields. unbind may run
 * once; it clears every field and then detaches the five listeners through the views kept here.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.FullLyricView;
import com.torlabex.download.engine.ui.view.SlidingFinishLayout;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricLockActivity_ViewBinding implements Unbinder {
    private LyricLockActivity target;

    /**
     * These five fields keep the clickable views only for unbind; like and play are also reachable
     * through activity fields, but those are cleared first.
     */
    private View likeClickView;

    private View playClickView;

    private View nextClickView;

    private View previousClickView;

    private View adjustClickView;

    /**
     * Every id must be present, and typed lookups also check the class, so lyricView must be a
     * FullLyricView and slidingFinish a SlidingFinishLayout, or the lookup throws.
     */
    public LyricLockActivity_ViewBinding(final LyricLockActivity target, View source) {
        this.target = target;

        View view;
        target.mFullLyricView = Utils.findRequiredViewAsType(source, IdRes.lyricView, "field 'mFullLyricView'", FullLyricView.class);
        target.mLockTimeTV = Utils.findRequiredViewAsType(source, IdRes.lockTime, "field 'mLockTimeTV'", TextView.class);
        target.mLockDateTV = Utils.findRequiredViewAsType(source, IdRes.lockDate, "field 'mLockDateTV'", TextView.class);
        target.mTipTV = Utils.findRequiredViewAsType(source, IdRes.tipTV, "field 'mTipTV'", TextView.class);
        target.mLockMusicName = Utils.findRequiredViewAsType(source, IdRes.lockMusicName, "field 'mLockMusicName'", TextView.class);
        target.mLockArtistName = Utils.findRequiredViewAsType(source, IdRes.lockArtistName, "field 'mLockArtistName'", TextView.class);
        // The like button is found once as a View and cast to ImageView for mLikeBtn, and the same
        // view receives the listener.
        view = Utils.findRequiredView(source, IdRes.likeBtn, "field 'mLikeBtn' and method 'onLockLikeBtnClicked'");
        target.mLikeBtn = Utils.castView(view, IdRes.likeBtn, "field 'mLikeBtn'", ImageView.class);
        likeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockLikeBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.playBtn, "field 'mPlayBtn' and method 'onLockPlayBtnClicked'");
        // mPlayBtn takes the plain View without a cast, unlike mLikeBtn.
        target.mPlayBtn = view;
        playClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPlayBtnClicked();
            }
        });
        // This adjust view comes from lockAdjustLyricView, while the click target below uses the
        // separate adjustItem id.
        target.mAdjustLyricView = Utils.findRequiredViewAsType(source, IdRes.lockAdjustLyricView, "field 'mAdjustLyricView'", AdjustLyricView.class);
        target.mSlidingFinishLayout = Utils.findRequiredViewAsType(source, IdRes.slidingFinish, "field 'mSlidingFinishLayout'", SlidingFinishLayout.class);
        target.mControlBar = Utils.findRequiredView(source, IdRes.controlBar, "field 'mControlBar'");
        target.mSnapshotIV = Utils.findRequiredViewAsType(source, IdRes.snapshot, "field 'mSnapshotIV'", ImageView.class);
        target.mMaskView = Utils.findRequiredView(source, IdRes.maskView, "field 'mMaskView'");
        target.mBottomVG = Utils.findRequiredView(source, IdRes.bottomVG, "field 'mBottomVG'");
        target.mBgIV = Utils.findRequiredViewAsType(source, IdRes.bgImage, "field 'mBgIV'", ImageView.class);
        target.mColorView = Utils.findRequiredView(source, IdRes.colorView, "field 'mColorView'");
        // next, previous and adjustItem are click targets only, with no activity field.
        view = Utils.findRequiredView(source, IdRes.nextBtn, "method 'onLockNextBtnClicked'");
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockNextBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.previousBtn, "method 'onLockPreviousBtnClicked'");
        previousClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockPreviousBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.adjustItem, "method 'onAdjustItemClicked'");
        adjustClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdjustItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and nulled first, so a second call throws. Fields are cleared before
        // listeners, so the activity keeps no view references after unbind.
        LyricLockActivity target = this.target;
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
