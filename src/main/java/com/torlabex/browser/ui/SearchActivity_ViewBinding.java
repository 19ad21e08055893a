/*
 * Binds SearchActivity's input field, clear and bookmark buttons and suggestion panel, and routes
 * taps on clear, bookmark and back to the activity's handlers. Clear and bookmark are stored both
 * on the target and in private fields, while back lives only here. SearchActivity uses these
 * fields right after setContentView, so they must be bound by then. unbind clears them once and
 * removes all three listeners.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.torlabex.browser.ui.view.SearchSugPanel;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View deleteView;

  private View bookmarkView;

  private View backView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mInputET = Utils.findRequiredViewAsType(source, ResIds.inputET, "field 'mInputET'", EditText.class);
    // The clear view is stored on the target as a plain View because the activity only toggles its
    // visibility.
    view = Utils.findRequiredView(source, ResIds.deleteView, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearItemClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.bookmarkView, "field 'mBookmarkView' and method 'onBookmarkItemClicked'");
    target.mBookmarkView = view;
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookmarkItemClicked();
      }
    });
    target.mSearchSugPanel = Utils.findRequiredViewAsType(source, ResIds.searchSugPanel, "field 'mSearchSugPanel'", SearchSugPanel.class);
    // Back has no field on the target; its handler calls finish.
    view = Utils.findRequiredView(source, ResIds.backView, "method 'onBackClicked'");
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
    SearchActivity target = this.target;
    // A repeated unbind throws instead of nulling fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mBookmarkView = null;
    target.mSearchSugPanel = null;

    // Removing the three listeners drops the references these views keep to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
