package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.SettingItemView;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricGuideActivity_ViewBinding implements Unbinder {
    private LyricGuideActivity target;

    private View actionClickView;

    private View closeClickView;

    /**
     * All five ids are required; a missing one, or a view of the wrong type, throws with the
     * quoted field or method name.
     */
    public LyricGuideActivity_ViewBinding(final LyricGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mCopyrightTV = Utils.findRequiredViewAsType(source, IdRes.copyrightTV, "field 'mCopyrightTV'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.actionBtn, "field 'mActionBtn' and method 'onActionBtnClicked'");
        target.mActionBtn = Utils.castView(view, IdRes.actionBtn, "field 'mActionBtn'", TextView.class);
        actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        // enableItem must be a SettingItemView in the layout, since findRequiredViewAsType checks
        // the type.
        target.enableItem = Utils.findRequiredViewAsType(source, IdRes.enableItem, "field 'enableItem'", SettingItemView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, IdRes.titleTV, "field 'mTitleTV'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.closeItem, "method 'onCloseItemClicked'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are cleared, so a second call fails at once with
        // IllegalStateException.
        LyricGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCopyrightTV = null;
        target.mActionBtn = null;
        target.enableItem = null;
        target.mTitleTV = null;

        actionClickView.setOnClickListener(null);
        actionClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
