package com.torlabex.instagram.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import res.InsIds;

import z1.d_2;

/**
 * Fills the item view's four fields from source. Unbind nulls them and throws on a second call.
 */
public class InsMainItemView_ViewBinding implements Unbinder {
  private InsMainItemView target;

  public InsMainItemView_ViewBinding(InsMainItemView target, View source) {
    this.target = target;

    target.mContentTV = d_2.d(source, InsIds.contentTV, "field 'mContentTV'", TextView.class);
    target.mDescriptionTV = d_2.d(source, InsIds.descriptionTV, "field 'mDescriptionTV'", TextView.class);
    // mUpIV is looked up without a type argument, unlike the TextView fields around it.
    target.mUpIV = d_2.c(source, InsIds.upIV, "field 'mUpIV'");
    target.mRealTimeCountTV = d_2.d(source, InsIds.realTimeCountTV, "field 'mRealTimeCountTV'", TextView.class);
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
