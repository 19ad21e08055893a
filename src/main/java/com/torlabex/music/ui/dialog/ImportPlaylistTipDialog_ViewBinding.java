/*
 * Connects the dialog's close button to onCloseClicked when it is built and disconnects it on
 * unbind. The target and the button are held only so unbind can release them.
 */
package com.torlabex.music.ui.dialog;

import musicres.ViewIds;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

public class ImportPlaylistTipDialog_ViewBinding implements Unbinder {
    private ImportPlaylistTipDialog target;

    private View closeView;

    public ImportPlaylistTipDialog_ViewBinding(ImportPlaylistTipDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no closeButton; the text names the method for that error.
        view = Utils.findRequiredView(source, ViewIds.closeButton, "method 'onCloseClicked'");
        closeView = view;
        // ButterKnife's debouncing listener drops taps that arrive while one is still being
        // handled, so quick double taps do not dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }



    @Override
    public void unbind() {
        // A second unbind throws instead of failing on the already-nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the click path's reference to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
