/*
 * Binds YTSearchResultActivity's input field, clear view, suggestion panel and results panel from
 * the inflated layout, and connects three debounced click targets. The clear view calls
 * onClearItemClicked, the web search view calls onWebSearchClicked, and the back view calls
 * onBackClicked. Only the clear view also has an activity field. unbind nulls the four fields and
 * then removes the three listeners through the binding's own view references.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.torlabex.browser.ui.view.SearchResultPanel;
import com.torlabex.browser.ui.view.SearchSugPanel;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class YTSearchResultActivity_ViewBinding implements Unbinder {
  private YTSearchResultActivity target;

  private View deleteView;

  private View webSearchView;

  private View backView;

  public YTSearchResultActivity_ViewBinding(YTSearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the input field is absent or is not an EditText.
    target.mInputET = Utils.findRequiredViewAsType(source, ResIds.INPUT_ET, "field 'mInputET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.DELETE_VIEW, "field 'mDeleteView' and method 'onClearItemClicked'");
    target.mDeleteView = view;
    deleteView = view;
    // Repeated quick taps on the clear view collapse into one onClearItemClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearItemClicked();
      }
    });
    target.mSearchSugPanel = Utils.findRequiredViewAsType(source, ResIds.SEARCH_SUG_PANEL, "field 'mSearchSugPanel'", SearchSugPanel.class);
    target.mSearchResultPanel = Utils.findRequiredViewAsType(source, ResIds.SEARCH_RESULT_PANEL, "field 'mSearchResultPanel'", SearchResultPanel.class);
    // The web search view has no activity field. The binding keeps it as webSearchView so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, ResIds.WEB_SEARCH, "method 'onWebSearchClicked'");
    webSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSearchClicked();
      }
    });
    // The back view is bound only for its click handler and is held by backView.
    view = Utils.findRequiredView(source, ResIds.BACK, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YTSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    target.mInputET = null;
    target.mDeleteView = null;
    target.mSearchSugPanel = null;
    target.mSearchResultPanel = null;

    // The three listeners are cleared through the binding's references, since two of these views
    // were never fields and the rest were nulled above.
    deleteView.setOnClickListener(null);
    deleteView = null;
    webSearchView.setOnClickListener(null);
    webSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
