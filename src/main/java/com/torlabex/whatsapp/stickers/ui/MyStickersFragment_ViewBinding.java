/*
 * Binds the fragment's recycler view, progress container and create-pack button by id into its
 * fields, and clears them on unbind. The first two are also type-checked. A missing view makes the
 * constructor throw, and calling unbind a second time throws IllegalStateException.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

import res.AppIds;

public class MyStickersFragment_ViewBinding implements Unbinder {
  private MyStickersFragment target;

  public MyStickersFragment_ViewBinding(MyStickersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, AppIds.recyclerViewId, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, AppIds.progressBarId, "field 'mProgressBarVG'", ViewGroup.class);
    target.mCreatePackBtn = Utils.findRequiredView(source, AppIds.createPackBtnId, "field 'mCreatePackBtn'");
  }

  @Override
  public void unbind() {
    MyStickersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what the check above detects on a repeat call.
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
    target.mCreatePackBtn = null;
  }
}
