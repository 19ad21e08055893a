/*
 * Binds MyFilesTabFragment's views on top of the base tab bindings and wires the cleaner guide
 * click to onCleanGuideClicked. unbind must run once; a second call throws.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.ui.BaseTabFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MyFilesTabFragment_ViewBinding extends BaseTabFragment_ViewBinding {
    private MyFilesTabFragment target;

    /**
     * Kept only so unbind can detach the click listener after the target's field is nulled.
     */
    private View cleanGuideVG;

    public MyFilesTabFragment_ViewBinding(final MyFilesTabFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in this text, when the layout lacks
        // the id.
        view = Utils.findRequiredView(source, R.id.cleanGuideVG, "field 'mCleanGuideVG' and method 'onCleanGuideClicked'");
        target.mCleanGuideVG = view;
        cleanGuideVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCleanGuideClicked();
            }
        });
        target.mAvailableStorageTV = Utils.findRequiredViewAsType(source, R.id.availableTV, "field 'mAvailableStorageTV'", TextView.class);
        target.mLogoIconIV = Utils.findRequiredView(source, R.id.logoIconIV, "field 'mLogoIconIV'");
    }

    @Override
    public void unbind() {
        MyFilesTabFragment target = this.target;
        // A second unbind throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCleanGuideVG = null;
        target.mAvailableStorageTV = null;
        target.mLogoIconIV = null;

        // The listener is removed before the parent's unbind, so a late click cannot reach a
        // fragment whose views are gone.
        cleanGuideVG.setOnClickListener(null);
        cleanGuideVG = null;

        super.unbind();
    }
}
