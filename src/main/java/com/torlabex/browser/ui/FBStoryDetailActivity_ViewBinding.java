/*
 * Binds FBStoryDetailActivity's pager, number text and progress bar, and sends clicks on the
 * download button to onDownloadBtnClicked through a debouncing listener. The button is not a field
 * of the activity, so the binding keeps its own reference to it. unbind nulls the three fields and
 * removes the listener. A second call throws.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import wa.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FBStoryDetailActivity_ViewBinding implements Unbinder {
  private FBStoryDetailActivity target;

  /**
   * The only reference to the button, kept so unbind can detach its listener.
   */
  private View downloadButton;

  public FBStoryDetailActivity_ViewBinding(final FBStoryDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, ResIds.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, ResIds.numberText, "field 'mNumberTV'", TextView.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.downloadButton, "method 'onDownloadBtnClicked'");
    downloadButton = view;
    // The anonymous listener captures the final target, which is why it must be removed on unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FBStoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNumberTV = null;
    target.mProgressBarVG = null;

    // Clears the listener so the button no longer reaches the activity through it.
    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
