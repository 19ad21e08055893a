/*
 * Binds ConvertYTActivity's status text, info text, animation container and error view from a
 * layout root. Each view is looked up by id and checked against its expected class, and a missing
 * or mismatched view throws IllegalStateException naming the field. No click listeners are set, so
 * unbind only nulls the four fields, after clearing target so that a second unbind throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.MusicErrorView;

import res.ViewIds;

public class ConvertYTActivity_ViewBinding implements Unbinder {
  private ConvertYTActivity target;

  public ConvertYTActivity_ViewBinding(ConvertYTActivity target, View source) {
    this.target = target;

    target.mConvertStatusTV = Utils.findRequiredViewAsType(source, ViewIds.convertStatusTV, "field 'mConvertStatusTV'", TextView.class);
    target.mInfoTV = Utils.findRequiredViewAsType(source, ViewIds.infoTV, "field 'mInfoTV'", TextView.class);
    target.mAnimateVG = Utils.findRequiredViewAsType(source, ViewIds.animateVG, "field 'mAnimateVG'", ViewGroup.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, ViewIds.errorView, "field 'mErrorView'", MusicErrorView.class);
  }

  @Override
  public void unbind() {
    ConvertYTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvertStatusTV = null;
    target.mInfoTV = null;
    target.mAnimateVG = null;
    target.mErrorView = null;
  }
}
