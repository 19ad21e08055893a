/*
 * Binds MusicShareCardActivity's card, color, title and share views and its two buttons. share_btn
 * is stored as mShareBtn and calls onNextItemClicked; close_btn is stored as mBackIV and calls
 * onClose. Both listeners are debounced, and both button views are held privately so unbind can
 * detach them after nulling the activity's fields. A second unbind throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.MusicShareCardView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicShareCardActivity_ViewBinding implements Unbinder {
    private MusicShareCardActivity target;

    private View shareBtnView;

    private View backView;

    public MusicShareCardActivity_ViewBinding(final MusicShareCardActivity target, View source) {
        this.target = target;

        View view;
        target.mMusicShareCardView = Utils.findRequiredViewAsType(source, IdRes.music_share_card_view, "field 'mMusicShareCardView'", MusicShareCardView.class);
        // mColorView uses an untyped lookup, so any View works here, unlike the typed lookups
        // around it.
        target.mColorView = Utils.findRequiredView(source, IdRes.color_view, "field 'mColorView'");
        target.mTitleTV = Utils.findRequiredViewAsType(source, IdRes.title_tv, "field 'mTitleTV'", TextView.class);
        target.mShareTV = Utils.findRequiredViewAsType(source, IdRes.share_tv, "field 'mShareTV'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.share_btn, "field 'mShareBtn' and method 'onNextItemClicked'");
        target.mShareBtn = view;
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextItemClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.close_btn, "field 'mBackIV' and method 'onClose'");
        // castView requires the close_btn view to be an ImageView and throws otherwise; the
        // listener below is set on that same view.
        target.mBackIV = Utils.castView(view, IdRes.close_btn, "field 'mBackIV'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        MusicShareCardActivity target = this.target;
        // Nulling target before touching any field means a repeat call fails at this check and
        // changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusicShareCardView = null;
        target.mColorView = null;
        target.mTitleTV = null;
        target.mShareTV = null;
        target.mShareBtn = null;
        target.mBackIV = null;

        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
