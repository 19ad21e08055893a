/*
 * Binds DesktopLyricActivity's views and click handlers from a root view, and undoes that in
 * unbind. The constructor fills the activity's view fields by id. For the six clickable views it
 * also stores each view in its own field and sets a debouncing listener that calls the matching
 * activity method. unbind may be called only once; it clears the activity fields and then detaches
 * the six listeners using the stored views.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.lyricview.SubPLyricContentView;
import com.nightonke.boommenu.BoomMenuButton;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DesktopLyricActivity_ViewBinding implements Unbinder {
    private DesktopLyricActivity target;

    /**
     * Kept only so unbind can remove the listener; play and download are also activity fields,
     * while the other four clickable views exist only here.
     */
    private View playClickView;

    private View downloadClickView;

    private View lyricSettingClickView;

    private View searchClickView;

    private View moreClickView;

    private View adjustClickView;

    /**
     * Every lookup is required: a missing id, or a view of the wrong type for the typed lookups,
     * makes Utils throw with the quoted description, so the layout must contain each id used here.
     */
    public DesktopLyricActivity_ViewBinding(final DesktopLyricActivity target, View source) {
        this.target = target;

        View view;
        target.mLyricView = Utils.findRequiredViewAsType(source, IdRes.lyricView, "field 'mLyricView'", SubPLyricContentView.class);
        target.mBgIV = Utils.findRequiredViewAsType(source, IdRes.bgImage, "field 'mBgIV'", ImageView.class);
        target.mColorView = Utils.findRequiredView(source, IdRes.colorView, "field 'mColorView'");
        target.mBgView = Utils.findRequiredViewAsType(source, IdRes.bgView, "field 'mBgView'", ViewGroup.class);
        target.mSnapshotIV = Utils.findRequiredViewAsType(source, IdRes.snapshot, "field 'mSnapshotIV'", ImageView.class);
        // playView is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and reused for the listener.
        view = Utils.findRequiredView(source, IdRes.playView, "field 'mPlayIV' and method 'onPlayClicked'");
        target.mPlayIV = Utils.castView(view, IdRes.playView, "field 'mPlayIV'", ImageView.class);
        playClickView = view;
        // The debouncing listener ignores repeat clicks until the main thread has handled the
        // first, so a quick double tap calls onPlayClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClicked();
            }
        });
        target.mBottomMaskView = Utils.findRequiredView(source, IdRes.bottomMask, "field 'mBottomMaskView'");
        target.mAdjustLyricView = Utils.findRequiredViewAsType(source, IdRes.adjustLyricView, "field 'mAdjustLyricView'", AdjustLyricView.class);
        target.mLyricToolbar = Utils.findRequiredViewAsType(source, IdRes.lyricToolbar, "field 'mLyricToolbar'", ViewGroup.class);
        target.mBoomMenuBtn = Utils.findRequiredViewAsType(source, IdRes.boomMenu, "field 'mBoomMenuBtn'", BoomMenuButton.class);
        // mDownloadIV takes the found View directly, without a cast, unlike mPlayIV.
        view = Utils.findRequiredView(source, IdRes.downloadView, "field 'mDownloadIV' and method 'onDownloadItemClicked'");
        target.mDownloadIV = view;
        downloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadItemClicked();
            }
        });
        target.mTrackNameTV = Utils.findRequiredViewAsType(source, IdRes.trackName, "field 'mTrackNameTV'", TextView.class);
        target.mArtistNameTV = Utils.findRequiredViewAsType(source, IdRes.artistName, "field 'mArtistNameTV'", TextView.class);
        // The next four ids have only a click method and no activity field, so each view is kept
        // only in its click view field.
        view = Utils.findRequiredView(source, IdRes.lyricSettingView, "method 'onLyricSettingClicked'");
        lyricSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLyricSettingClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.searchView, "method 'onSearchClicked'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.moreView, "method 'onMoreClicked'");
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.adjustView, "method 'onAdjustClicked'");
        adjustClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdjustClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and nulled first, so a second call throws. Fields are cleared before
        // listeners, and the stored click views are needed because the activity fields no longer
        // point at those views.
        DesktopLyricActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLyricView = null;
        target.mBgIV = null;
        target.mColorView = null;
        target.mBgView = null;
        target.mSnapshotIV = null;
        target.mPlayIV = null;
        target.mBottomMaskView = null;
        target.mAdjustLyricView = null;
        target.mLyricToolbar = null;
        target.mBoomMenuBtn = null;
        target.mDownloadIV = null;
        target.mTrackNameTV = null;
        target.mArtistNameTV = null;

        playClickView.setOnClickListener(null);
        playClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
        lyricSettingClickView.setOnClickListener(null);
        lyricSettingClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        adjustClickView.setOnClickListener(null);
        adjustClickView = null;
    }
}
