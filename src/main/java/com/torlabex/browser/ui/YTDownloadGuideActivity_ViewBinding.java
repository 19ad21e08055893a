/*
 * Binds YTDownloadGuideActivity's app name, second-line text, action text and group, and guide
 * text from the inflated layout. Only the action text view gets a debounced click listener, which
 * calls onActionClicked. unbind clears the five fields and then removes that listener through the
 * binding's saved reference.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class YTDownloadGuideActivity_ViewBinding implements Unbinder {
  private YTDownloadGuideActivity target;

  private View actionView;

  public YTDownloadGuideActivity_ViewBinding(YTDownloadGuideActivity target, View source) {
    this.target = target;

    target.mAppNameTV = Utils.findRequiredViewAsType(source, ResIds.APP_NAME_TV, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine2TV = Utils.findRequiredViewAsType(source, ResIds.FIRST_LINE2_TV, "field 'mFirstLine2TV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.ACTION_TV, "field 'mActionTV' and method 'onActionClicked'");
    // The raw view from findRequiredView is cast for the field, and the same raw view is kept as
    // actionView for unbind.
    target.mActionTV = Utils.castView(view, ResIds.ACTION_TV, "field 'mActionTV'", TextView.class);
    actionView = view;
    // Clicks in quick succession are collapsed by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    target.mActionVG = Utils.findRequiredViewAsType(source, ResIds.ACTION_VG, "field 'mActionVG'", ViewGroup.class);
    target.mGuideTV = Utils.findRequiredViewAsType(source, ResIds.GUIDE_TV, "field 'mGuideTV'", TextView.class);
  }

  @Override
  public void unbind() {
    YTDownloadGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideTV = null;

    // The activity field is null by now, so the listener is removed through the binding's own
    // actionView.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
