/*
 * Binds ArtistPhotoSearchActivity's search input, list and three buttons from a layout root. The
 * delete and action views are stored in the activity and also get click handlers, while the back
 * button only gets a handler. Every clickable view is also kept here so unbind can detach its
 * listener.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.ViewIds;

public class ArtistPhotoSearchActivity_ViewBinding implements Unbinder {
  private ArtistPhotoSearchActivity target;

  private View mDeleteView;

  private View mActionBtn;

  private View mBackBtn;

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public ArtistPhotoSearchActivity_ViewBinding(final ArtistPhotoSearchActivity target,
      View source) {
    this.target = target;

    target.mInputET = Utils.findRequiredViewAsType(source, ViewIds.inputET, "field 'mInputET'", EditText.class);
    View view;
    // One lookup serves both a field and a method binding, so the error message names both.
    view = Utils.findRequiredView(source, ViewIds.deleteView, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearItemClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.actionBtn, "field 'mActionBtn' and method 'onConfirmClicked'");
    target.mActionBtn = view;
    mActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
    // The list is requested as RecyclerViewForEmpty, so the view with this id must be of that
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    view = Utils.findRequiredView(source, ViewIds.backBtn, "method 'onBackClicked'");
    mBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArtistPhotoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mActionBtn = null;
    target.mRecyclerView = null;

    // The back button has no activity field to clear above, so only its listener is detached.
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mActionBtn.setOnClickListener(null);
    mActionBtn = null;
    mBackBtn.setOnClickListener(null);
    mBackBtn = null;
  }
}
