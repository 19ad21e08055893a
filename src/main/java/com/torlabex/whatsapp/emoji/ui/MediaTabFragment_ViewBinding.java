/*
 * Binds the clean-guide container and the available-storage text view from a layout into a
 * MediaTabFragment, on top of the bindings its parent class makes, and undoes them in unbind. The
 * clean-guide view gets a debounced click listener that forwards taps to the fragment's
 * onCleanGuideClicked.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.ui.BaseTabFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MediaTabFragment_ViewBinding extends BaseTabFragment_ViewBinding {
    private MediaTabFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View viewCleanGuide;

    public MediaTabFragment_ViewBinding(final MediaTabFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cleanGuideVG, "field 'mCleanGuideVG' and method 'onCleanGuideClicked'");
        target.mCleanGuideVG = view;
        viewCleanGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanGuideClicked();
            }
        });
        target.mAvailableStorageTV = Utils.findRequiredViewAsType(source, R.id.availableTV, "field 'mAvailableStorageTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MediaTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail the null check above instead of
        // clearing twice.
        this.target = null;

        target.mCleanGuideVG = null;
        target.mAvailableStorageTV = null;

        viewCleanGuide.setOnClickListener(null);
        viewCleanGuide = null;

        // The parent binding is released last, after this level's own fields and listener.
        super.unbind();
    }
}
