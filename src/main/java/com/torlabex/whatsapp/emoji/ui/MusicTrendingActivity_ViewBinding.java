/*
 * Binds the trending activity's pager, toolbar and top container from the given root view, and
 * unbind sets those three fields back to null. No listeners are attached, so unbind has nothing
 * else to detach. A second unbind throws because the target is already cleared.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;

public class MusicTrendingActivity_ViewBinding implements Unbinder {
    private MusicTrendingActivity target;

    public MusicTrendingActivity_ViewBinding(MusicTrendingActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.musicToolbar, "field 'mToolbar'", Toolbar.class);
        // topVG is taken as a plain View, so any view type is accepted for it.
        view = Utils.findRequiredView(source, R.id.topVG, "field 'mTopVG'");
        target.mTopVG = view;
    }

    @Override
    public void unbind() {
        MusicTrendingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mToolbar = null;
        target.mTopVG = null;
    }
}
