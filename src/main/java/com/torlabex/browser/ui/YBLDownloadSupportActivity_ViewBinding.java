/*
 * Binds YBLDownloadSupportActivity's pager, indicator and three buttons from the inflated layout.
 * Each button gets a debounced click listener that calls the matching activity method. The skip
 * button gets a handler but no field. The binding keeps its own references to the three clickable
 * views, because unbind nulls the activity's fields before it detaches the listeners.
 */
package com.torlabex.browser.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import me.relex.circleindicator.CircleIndicator;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class YBLDownloadSupportActivity_ViewBinding implements Unbinder {
  private YBLDownloadSupportActivity target;

  private View playBtnView;

  private View downloadBtnView;

  private View skipBtnView;

  public YBLDownloadSupportActivity_ViewBinding(YBLDownloadSupportActivity target, View source) {
    this.target = target;

    // Both findRequiredViewAsType calls fail right away if the layout lacks the view or it has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, ResIds.VIEW_PAGER, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, ResIds.INDICATOR, "field 'mIndicator'", CircleIndicator.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.PLAY_BTN, "field 'mPlayBtn' and method 'onPlayBtnClicked'");
    target.mPlayBtn = view;
    playBtnView = view;
    // DebouncingOnClickListener ignores extra clicks that come in quick succession, so a double
    // tap calls onPlayBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.DOWNLOAD_BTN, "field 'mDownloadBtn' and method 'onDownloadBtnClicked'");
    target.mDownloadBtn = view;
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadBtnClicked();
      }
    });
    // Only a click handler is bound here. The activity keeps no field for this view, so
    // skipBtnView is the only reference to it.
    view = Utils.findRequiredView(source, ResIds.SKIP_BTN, "method 'onSkipBtnClicked'");
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YBLDownloadSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes a repeated unbind throw.
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mPlayBtn = null;
    target.mDownloadBtn = null;

    // Listeners are detached through the binding's own view references, since the activity fields
    // were already cleared above. This also drops the listeners' hold on the activity.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
