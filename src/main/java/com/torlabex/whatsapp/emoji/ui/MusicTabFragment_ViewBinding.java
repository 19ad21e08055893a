/*
 * Adds the analysis banner container and its text view to the bindings made by
 * MediaTabFragment_ViewBinding. unbind clears them before handing over to the parent's unbind.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;

import butterknife.internal.Utils;

public class MusicTabFragment_ViewBinding extends MediaTabFragment_ViewBinding {
    /**
     * Each level of the binding chain keeps its own target, so each level's unbind checks and
     * clears independently.
     */
    private MusicTabFragment target;

    public MusicTabFragment_ViewBinding(MusicTabFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mAnalysisVG = Utils.findRequiredView(source, R.id.analysisVG, "field 'mAnalysisVG'");
        target.mAnalysisTV = Utils.findRequiredViewAsType(source, R.id.analysisTV, "field 'mAnalysisTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAnalysisVG = null;
        target.mAnalysisTV = null;

        super.unbind();
    }
}
