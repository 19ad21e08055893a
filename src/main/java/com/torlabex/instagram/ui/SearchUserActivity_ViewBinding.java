/*
 * Binds the search screen's input field, clear button and list from a root view to the activity's
 * fields. Clicks on the clear button go to onClearItemClicked through a listener that drops rapid
 * repeat clicks. unbind reverses this once: it clears the fields and the listener, and a second
 * call throws.
 */
package com.torlabex.instagram.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.InsIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  /**
   * Kept here as well as in the activity so that unbind can still detach the click listener after
   * the activity's field has been nulled.
   */
  private View deleteView;

  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    target.mInputET = Utils.findRequiredViewAsType(source, InsIds.inputET, "field 'mInputET'", EditText.class);
    view = Utils.findRequiredView(source, InsIds.deleteView, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearItemClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mRecyclerView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
