/*
 * Wires FacebookStoriesGuideActivity's action and back views to their click handlers, with no
 * field bound on the activity. unbind only needs to drop target and detach both listeners. A
 * second call throws.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.Unbinder;

import wa.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FacebookStoriesGuideActivity_ViewBinding implements Unbinder {
  private FacebookStoriesGuideActivity target;

  private View actionView;

  private View backView;

  public FacebookStoriesGuideActivity_ViewBinding(final FacebookStoriesGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // The id is storiesAction, not the action id the other guide bindings use.
    view = Utils.findRequiredView(source, ResIds.storiesAction, "method 'onActionClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike onActionClicked, onBackClicked receives the clicked view.
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were set, so the target field is checked and cleared directly instead of
    // through a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
