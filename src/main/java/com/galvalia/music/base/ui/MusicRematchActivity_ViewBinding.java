/*
 * Binds the rematch activity's input, clear button, progress overlay and result list to its
 * fields. Debounced taps on the clear and back buttons go to onClearItemClicked and onBackClicked.
 * Both tappable views are also kept here so unbind() can remove their listeners after clearing the
 * activity's fields; a second unbind() throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicRematchActivity_ViewBinding implements Unbinder {
    private MusicRematchActivity target;

    private View viewDelete;

    private View viewBack;

    public MusicRematchActivity_ViewBinding(final MusicRematchActivity target, View source) {
        this.target = target;

        View view;
        target.mInputET = Utils.findRequiredViewAsType(source, IdRes.et_input, "field 'mInputET'", EditText.class);
        // mDeleteView is both stored on the activity, which toggles its visibility, and bound to
        // the clear handler.
        view = Utils.findRequiredView(source, IdRes.iv_delete, "field 'mDeleteView' and method 'onClearItemClicked'");
        target.mDeleteView = view;
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearItemClicked();
            }
        });
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.progressbar_search, "field 'mProgressBarVG'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recycle_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        // The back button has no activity field; it is held only in viewBack so unbind() can reach
        // it.
        view = Utils.findRequiredView(source, IdRes.iv_back, "method 'onBackClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicRematchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputET = null;
        target.mDeleteView = null;
        target.mProgressBarVG = null;
        target.mRecyclerView = null;

        // Detaching the listeners releases the anonymous handlers, which hold the activity.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
