/*
 * Binds a story-user search screen's input field, clear view and list, storing each on the target,
 * and sends taps on the clear view to onClearItemClicked. unbind, allowed once, nulls those fields
 * and detaches the one listener.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchStoryUserActivity_ViewBinding implements Unbinder {
  private SearchStoryUserActivity target;

  private View deleteView;

  public SearchStoryUserActivity_ViewBinding(SearchStoryUserActivity target, View source) {
    this.target = target;

    View view;
    target.mInputET = Utils.findRequiredViewAsType(source, ResIds.inputET, "field 'mInputET'", EditText.class);
    // The clear view is fetched once as a View so it serves as both the target's field and the
    // listener owner kept for unbinding.
    view = Utils.findRequiredView(source, ResIds.deleteView, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearItemClicked();
      }
    });
    // findRequiredViewAsType throws if the list is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchStoryUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mRecyclerView = null;

    // Only the clear view had a listener, so it is the only one detached.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
