/*
 * Binds the icon image view and connects the action and cancel buttons to onRateBtnClicked and
 * onCloseItemClicked. Unbind clears the icon field and both listeners.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.mp4mp3.R;

public class StopFreeDialog_ViewBinding implements Unbinder {
    private StopFreeDialog target;

    private View actionView;
    private View cancelView;

    public StopFreeDialog_ViewBinding(StopFreeDialog target, View source) {
        this.target = target;

        View view;
        // Must be set before the dialog constructor uses it, which happens right after
        // ButterKnife.bind returns.
        target.appIconIV = Utils.findRequiredViewAsType(source, R.id.appIconIV, "field 'appIconIV'", ImageView.class);
        // Throws if the layout lacks actionBtn; the text names the method for that error.
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onRateBtnClicked'");
        actionView = view;
        // Debouncing drops taps made while one is being handled, so the member page opens only
        // once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateBtnClicked();
            }
        });
        // Throws if the layout lacks cancelBtn.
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
        StopFreeDialog target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appIconIV = null;

        // Clearing listeners releases the click path's hold on the dialog.
        actionView.setOnClickListener(null);
        actionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
