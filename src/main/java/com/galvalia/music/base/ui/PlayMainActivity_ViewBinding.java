/*
 * Binds thirteen PlayMainActivity fields: the pager, background and content views, the
 * picture-in-picture container, the menu views, the indicator and the song/video switch views. It
 * also wires four debounced click handlers: song_tv to onSwitchSongClicked, video_tv to
 * onSwitchVideoClicked, play_menu_btn to showPlayMenu and switch_item to onSwitchItemClicked.
 * Every clickable view is also held in a private field, so unbind can remove its listener even
 * when the activity keeps no field for it. unbind nulls the activity fields and then detaches the
 * four listeners; a second call throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.InterceptViewPager2Container;
import com.galvalia.music.base.ui.view.PlayMenuView;
import com.galvalia.music.base.ui.view.ShareMenuView;

import me.relex.circleindicator.CircleIndicator2ViewPager2;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PlayMainActivity_ViewBinding implements Unbinder {
    private PlayMainActivity target;

    private View songView;

    private View videoView;

    private View menuBtnView;

    private View switchItemView;

    public PlayMainActivity_ViewBinding(final PlayMainActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mBgIV = Utils.findRequiredViewAsType(source, IdRes.bg_iv, "field 'mBgIV'", ImageView.class);
        target.mColorView = Utils.findRequiredView(source, IdRes.color_view, "field 'mColorView'");
        target.mBgView = Utils.findRequiredViewAsType(source, IdRes.bg_view, "field 'mBgView'", ViewGroup.class);
        target.mContentVG = Utils.findRequiredViewAsType(source, IdRes.content_vg, "field 'mContentVG'", ViewGroup.class);
        target.mPIPVideoContainer = Utils.findRequiredViewAsType(source, IdRes.pip_video_container, "field 'mPIPVideoContainer'", ViewGroup.class);
        target.mPlayMenuView = Utils.findRequiredViewAsType(source, IdRes.play_menu_view, "field 'mPlayMenuView'", PlayMenuView.class);
        target.mShareMenuView = Utils.findRequiredViewAsType(source, IdRes.share_menu_view, "field 'mShareMenuView'", ShareMenuView.class);
        target.mInterceptViewPager2Container = Utils.findRequiredViewAsType(source, IdRes.intercept_view_pager2_container, "field 'mInterceptViewPager2Container'", InterceptViewPager2Container.class);
        // mIndicator must be a CircleIndicator2ViewPager2; findRequiredViewAsType throws if the
        // view under indicator has any other type.
        target.mIndicator = Utils.findRequiredViewAsType(source, IdRes.indicator, "field 'mIndicator'", CircleIndicator2ViewPager2.class);
        // Assigned as a plain View with no type check, so the activity field accepts whatever view
        // has this id; the same holds for mVideoTV and mSwitchVG.
        view = Utils.findRequiredView(source, IdRes.song_tv, "field 'mSongTV' and method 'onSwitchSongClicked'");
        target.mSongTV = view;
        songView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchSongClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.video_tv, "field 'mVideoTV' and method 'onSwitchVideoClicked'");
        target.mVideoTV = view;
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchVideoClicked();
            }
        });
        target.mSwitchVG = Utils.findRequiredView(source, IdRes.switch_vg, "field 'mSwitchVG'");
        // play_menu_btn and switch_item are not stored on the activity; their views are kept only
        // in menuBtnView and switchItemView for unbind.
        view = Utils.findRequiredView(source, IdRes.play_menu_btn, "method 'showPlayMenu'");
        menuBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPlayMenu();
            }
        });
        view = Utils.findRequiredView(source, IdRes.switch_item, "method 'onSwitchItemClicked'");
        switchItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, this one passes the clicked view on to
                // onSwitchItemClicked.
                target.onSwitchItemClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlayMainActivity target = this.target;
        // Clearing target before anything else means a second unbind throws here and leaves the
        // fields and listeners untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mBgIV = null;
        target.mColorView = null;
        target.mBgView = null;
        target.mContentVG = null;
        target.mPIPVideoContainer = null;
        target.mPlayMenuView = null;
        target.mShareMenuView = null;
        target.mInterceptViewPager2Container = null;
        target.mIndicator = null;
        target.mSongTV = null;
        target.mVideoTV = null;
        target.mSwitchVG = null;

        // The listener views are the same objects as some of the fields nulled above, reached
        // through separate private references. Removing the listeners drops the handlers' captured
        // reference to the activity.
        songView.setOnClickListener(null);
        songView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        menuBtnView.setOnClickListener(null);
        menuBtnView = null;
        switchItemView.setOnClickListener(null);
        switchItemView = null;
    }
}
