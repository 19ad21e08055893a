/*
 * Binds the title text view and connects the action and cancel buttons to onRateBtnClicked and
 * onCloseItemClicked. Unbind clears the title field and both listeners.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.mp4mp3.R;

public class AddMusicShortcutDialog_ViewBinding implements Unbinder {
    private AddMusicShortcutDialog target;

    private View actionView;
    private View cancelView;

    public AddMusicShortcutDialog_ViewBinding(AddMusicShortcutDialog target, View source) {
        this.target = target;

        View view;
        // Bound first because the dialog constructor sets this view's text right after
        // ButterKnife.bind returns.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTV'", TextView.class);
        // Each findRequiredView throws if the layout lacks that id, so the layout must contain
        // actionBtn and cancelBtn.
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onRateBtnClicked'");
        actionView = view;
        // Debouncing drops taps made while one is being handled, so the component is not toggled
        // and the toast is not shown twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCloseItemClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseItemClicked();
            }
        });
    }


    
    @Override
    public void unbind() {
        AddMusicShortcutDialog target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        // Removing the listeners releases the click path's hold on the dialog.
        actionView.setOnClickListener(null);
        actionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
