/*
 * Binds MDownloadedTabFragment's banner, guide and storage views on top of the bindings made by
 * BaseTabFragment_ViewBinding. The constructor calls the parent first, so base fields such as the
 * pager are bound before these. unbind clears this class's fields and click listeners, then calls
 * the parent's unbind last.
 */
package com.torlabex.music.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.Ids;

public class MDownloadedTabFragment_ViewBinding extends BaseTabFragment_ViewBinding {
  /**
   * Kept separately from the parent's reference; a null value means this class's bindings are
   * cleared.
   */
  private MDownloadedTabFragment target;

  private View subscribeView;

  private View cleanGuideView;

  public MDownloadedTabFragment_ViewBinding(final MDownloadedTabFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Ids.vg_subscribe, "field 'mSubscribeVG' and method 'onPremiumActivity'");
    // One view serves as the mSubscribeVG field and as the click source for onPremiumActivity.
    target.mSubscribeVG = Utils.castView(view, Ids.vg_subscribe, "field 'mSubscribeVG'", ViewGroup.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumActivity();
      }
    });
    target.mSubContentTV = Utils.findRequiredViewAsType(source, Ids.tv_sub_content, "field 'mSubContentTV'", TextView.class);
    view = Utils.findRequiredView(source, Ids.clean_guide_vg, "field 'mCleanGuideVG' and method 'onCleanGuideClicked'");
    target.mCleanGuideVG = view;
    cleanGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanGuideClicked();
      }
    });
    target.mAvailableStorageTV = Utils.findRequiredViewAsType(source, Ids.tv_available_storage, "field 'mAvailableStorageTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MDownloadedTabFragment target = this.target;
    // A repeated unbind fails here, before the parent's bindings are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscribeVG = null;
    target.mSubContentTV = null;
    target.mCleanGuideVG = null;
    target.mAvailableStorageTV = null;

    // Detaching the listeners drops their references to the fragment.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    cleanGuideView.setOnClickListener(null);
    cleanGuideView = null;

    // Called last, so the parent's fields stay bound while this class's fields are cleared.
    super.unbind();
  }
}
