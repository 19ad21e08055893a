/*
 * Binds the search activity's input, clear button and list from the inflated layout, and wires the
 * clear and back buttons to its handlers through debouncing click listeners. The constructor keeps
 * the two clickable views so unbind can detach their listeners. A second unbind throws
 * IllegalStateException, because the first call nulls the target.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LibMediaSearchActivity_ViewBinding implements Unbinder {
  private LibMediaSearchActivity target;

  /**
   * Kept only so unbind can remove its listener; the back button has no field on the activity.
   */
  private View backView;

  private View deleteView;

  public LibMediaSearchActivity_ViewBinding(final LibMediaSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mInputET = Utils.findRequiredViewAsType(source, IdRes.inputText, "field 'mInputET'", EditText.class);
    view = Utils.findRequiredView(source, IdRes.deleteButton, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    deleteView = view;
    // The anonymous listener captures the final target, so it must be removed in unbind to release
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearItemClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    view = Utils.findRequiredView(source, IdRes.backButton, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LibMediaSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mRecyclerView = null;

    // Removing both listeners drops the last references that the anonymous classes hold to the
    // activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
