/*
 * Binds MCacheManagerActivity's view fields from its layout and routes clicks on the delete bar,
 * checkbox and top row to the activity's handlers, using ButterKnife's debouncing listeners. The
 * constructor does every lookup at once. unbind undoes this by nulling the fields and detaching
 * the listeners, and it may be called only once.
 */
package com.torlabex.music.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.Ids;

public class MCacheManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private MCacheManagerActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them after the target's fields are
   * nulled.
   */
  private View deleteView;

  private View checkBoxView;

  private View topItemView;

  public MCacheManagerActivity_ViewBinding(final MCacheManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if a view id is missing from the layout, naming the given field in
    // the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, Ids.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, Ids.vg_progress_bar, "field 'mProgressBarVG'", ViewGroup.class);
    target.mTopVG = Utils.findRequiredView(source, Ids.v_top, "field 'mTopVG'");
    // This one view is both the mDeleteVG field and the click source for onDeleteBtnClicked.
    view = Utils.findRequiredView(source, Ids.delete_vg, "field 'mDeleteVG' and method 'onDeleteBtnClicked'");
    target.mDeleteVG = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteBtnClicked();
      }
    });
    target.mSizeTV = Utils.findRequiredViewAsType(source, Ids.tv_size, "field 'mSizeTV'", TextView.class);
    view = Utils.findRequiredView(source, Ids.check_box, "field 'mCheckBox' and method 'onCheckItemClicked'");
    // castView checks that the check box view is an ImageView before assigning it.
    target.mCheckBox = Utils.castView(view, Ids.check_box, "field 'mCheckBox'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckItemClicked();
      }
    });
    // The top row has only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, Ids.vg_top_item, "method 'onTopItemClicked'");
    topItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MCacheManagerActivity target = this.target;
    // A second unbind call fails instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
    target.mTopVG = null;
    target.mDeleteVG = null;
    target.mSizeTV = null;
    target.mCheckBox = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    topItemView.setOnClickListener(null);
    topItemView = null;
  }
}
