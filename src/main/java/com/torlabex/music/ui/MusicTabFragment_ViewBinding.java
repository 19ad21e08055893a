/*
 * Binds MusicTabFragment's analysis status group and text view by id after the base tab bindings
 * are made. In unbind, it nulls both fields before the base unbind runs.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;
import android.widget.TextView;

import com.torlabex.whatsapp.sticker.ui.BaseTabFragment_ViewBinding;

import butterknife.internal.Utils;

public class MusicTabFragment_ViewBinding extends BaseTabFragment_ViewBinding {
  private MusicTabFragment target;

  public MusicTabFragment_ViewBinding(MusicTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks this id, so both ids must exist in the tab
    // layout.
    target.mAnalysisVG = Utils.findRequiredView(source, R.id.analysis_vg, "field 'mAnalysisVG'");
    target.mAnalysisTV = Utils.findRequiredViewAsType(source, R.id.analysis_tv, "field 'mAnalysisTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicTabFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnalysisVG = null;
    target.mAnalysisTV = null;

    super.unbind();
  }
}
