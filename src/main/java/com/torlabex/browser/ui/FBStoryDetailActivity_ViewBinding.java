package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import wa.ResIds;

import z1.ClickListener;
import z1.ViewFinder;

public class FBStoryDetailActivity_ViewBinding implements Unbinder {
  private FBStoryDetailActivity target;

  private View downloadButton;

  public FBStoryDetailActivity_ViewBinding(final FBStoryDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = ViewFinder.findRequiredViewAsType(source, ResIds.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mNumberTV = ViewFinder.findRequiredViewAsType(source, ResIds.numberText, "field 'mNumberTV'", TextView.class);
    target.mProgressBarVG = ViewFinder.findRequiredViewAsType(source, ResIds.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
    View view;
    // Bound for its click only, with no field on the activity. downloadButton is the only
    // reference unbind can use to clear the listener.
    view = ViewFinder.findRequiredView(source, ResIds.downloadButton, "method 'onDownloadBtnClicked'");
    downloadButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadBtnClicked();
      }
    });
  }

  /**
   * A second call throws. The three fields are nulled, then the button's listener is removed so it
   * no longer calls into the activity.
   */
  @Override
  public void unbind() {
    FBStoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNumberTV = null;
    target.mProgressBarVG = null;

    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
