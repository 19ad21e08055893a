/*
 * Binds MusicShareLyricActivity's ten view fields: color and mask views, title and subtitle text,
 * the share and close buttons, and three custom lyric views. Those three are for selecting lines,
 * showing the shared content and choosing share items. share_btn calls onShareItemClicked and
 * close_btn calls onClose through debounced listeners, and both button views are kept privately so
 * unbind can detach them. Lookups run in the order written, so a missing id stops the constructor
 * at that point with an exception naming the field.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.LyricLineSelectView;
import com.galvalia.music.base.ui.view.LyricShareItemSelectView;
import com.galvalia.music.base.ui.view.MusicShareLyricView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicShareLyricActivity_ViewBinding implements Unbinder {
    private MusicShareLyricActivity target;

    private View shareBtnView;

    private View backView;

    public MusicShareLyricActivity_ViewBinding(final MusicShareLyricActivity target, View source) {
        this.target = target;

        View view;
        // The color view and the two mask views use untyped lookups, so they accept any View
        // subclass.
        target.mColorView = Utils.findRequiredView(source, IdRes.color_view, "field 'mColorView'");
        target.mTopMaskView = Utils.findRequiredView(source, IdRes.top_mask_view, "field 'mTopMaskView'");
        target.mBottomMaskView = Utils.findRequiredView(source, IdRes.bottom_mask_view, "field 'mBottomMaskView'");
        target.mTitleTV = Utils.findRequiredViewAsType(source, IdRes.title_tv, "field 'mTitleTV'", TextView.class);
        target.mSubTitleTV = Utils.findRequiredViewAsType(source, IdRes.sub_title_tv, "field 'mSubTitleTV'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.share_btn, "field 'mShareBtn' and method 'onShareItemClicked'");
        target.mShareBtn = view;
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareItemClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.close_btn, "field 'mBackIV' and method 'onClose'");
        // The close button must be an ImageView to become mBackIV; castView throws with the field
        // name in its message if it is not.
        target.mBackIV = Utils.castView(view, IdRes.close_btn, "field 'mBackIV'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        // These three custom views are bound after the click listeners, so a missing button id
        // fails before they are looked up.
        target.mLyricLineSelectView = Utils.findRequiredViewAsType(source, IdRes.lyric_line_select_view, "field 'mLyricLineSelectView'", LyricLineSelectView.class);
        target.mLyricShareContentView = Utils.findRequiredViewAsType(source, IdRes.lyric_share_content_view, "field 'mLyricShareContentView'", MusicShareLyricView.class);
        target.mLyricShareItemSelectView = Utils.findRequiredViewAsType(source, IdRes.lyric_share_item_select_view, "field 'mLyricShareItemSelectView'", LyricShareItemSelectView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeat call throw before any field is touched.
        MusicShareLyricActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColorView = null;
        target.mTopMaskView = null;
        target.mBottomMaskView = null;
        target.mTitleTV = null;
        target.mSubTitleTV = null;
        target.mShareBtn = null;
        target.mBackIV = null;
        target.mLyricLineSelectView = null;
        target.mLyricShareContentView = null;
        target.mLyricShareItemSelectView = null;

        // Each listener is removed because the anonymous handlers capture the activity, and the
        // views would otherwise keep referring to it.
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
