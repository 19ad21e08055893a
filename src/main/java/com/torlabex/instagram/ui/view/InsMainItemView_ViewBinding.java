/*
 * Fills the item view's three text views and its up-arrow view from the given root, failing at
 * once if any id is absent or a text view has another type. mUpIV is looked up as a plain View, so
 * any widget type is accepted there. unbind clears all four fields and may be called only once; a
 * second call throws.
 */
package com.torlabex.instagram.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import res.InsIds;

import butterknife.internal.Utils;

public class InsMainItemView_ViewBinding implements Unbinder {
  private InsMainItemView target;

  public InsMainItemView_ViewBinding(InsMainItemView target, View source) {
    this.target = target;

    target.mContentTV = Utils.findRequiredViewAsType(source, InsIds.contentTV, "field 'mContentTV'", TextView.class);
    target.mDescriptionTV = Utils.findRequiredViewAsType(source, InsIds.descriptionTV, "field 'mDescriptionTV'", TextView.class);
    target.mUpIV = Utils.findRequiredView(source, InsIds.upIV, "field 'mUpIV'");
    target.mRealTimeCountTV = Utils.findRequiredViewAsType(source, InsIds.realTimeCountTV, "field 'mRealTimeCountTV'", TextView.class);
  }

  @Override
  public void unbind() {
    InsMainItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTV = null;
    target.mDescriptionTV = null;
    target.mUpIV = null;
    target.mRealTimeCountTV = null;
  }
}
