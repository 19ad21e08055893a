/*
 * Binds the CircleProgressBar of an SFScanningMediaActivity by id and nulls that field on unbind;
 * a second unbind throws.
 */
package com.galvalia.phone.safe.folder.ui;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.progressbar.CircleProgressBar;

import safefolderres.ViewIds;

public class SFScanningMediaActivity_ViewBinding implements Unbinder {
    private SFScanningMediaActivity target;

    public SFScanningMediaActivity_ViewBinding(SFScanningMediaActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from source or the view is not a CircleProgressBar.
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, ViewIds.circleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    }

    @Override
    public void unbind() {
        SFScanningMediaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCircleProgressBar = null;
    }
}
