/*
 * Looks up the six views ThirdPlaylistSongsActivity uses and stores them in its fields; unbind
 * sets them back to null. No click listeners are bound here, so unbind only has fields to clear.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.ThirdPlaylistHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.IdRes;

import butterknife.internal.Utils;

public class ThirdPlaylistSongsActivity_ViewBinding implements Unbinder {

    private ThirdPlaylistSongsActivity target;

    public ThirdPlaylistSongsActivity_ViewBinding(ThirdPlaylistSongsActivity target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message; if one fails, fields assigned earlier stay set.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.PROGRESS_BAR_VG, "field 'mProgressBarVG'", ViewGroup.class);
        target.mMusicHeaderView = Utils.findRequiredViewAsType(source, IdRes.MUSIC_HEADER_VIEW, "field 'mMusicHeaderView'", ThirdPlaylistHeaderView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, IdRes.COLLAPSING_TOOLBAR, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mCustomToolbar = Utils.findRequiredViewAsType(source, IdRes.CUSTOM_TOOLBAR, "field 'mCustomToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, IdRes.APP_BAR_LAYOUT, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        ThirdPlaylistSongsActivity target = this.target;
        // target is cleared first, so a second unbind throws "Bindings already cleared." instead
        // of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards, the activity's null checks on mRecyclerView and mProgressBarVG see the views
        // as gone and skip their work.
        target.mRecyclerView = null;
        target.mProgressBarVG = null;
        target.mMusicHeaderView = null;
        target.mCollapsingToolbarLayout = null;
        target.mCustomToolbar = null;
        target.mAppBarLayout = null;
    }
}
