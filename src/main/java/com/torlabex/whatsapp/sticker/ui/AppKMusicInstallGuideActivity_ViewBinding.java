/*
 * Butter Knife binding for AppKMusicInstallGuideActivity. It looks up the label and the two
 * buttons, assigns them to the activity's fields and adds debounced click listeners. Those
 * listeners forward to onActionBtnClicked and onDownloadClicked. unbind reverses all of this once.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import core.Ids;

public class AppKMusicInstallGuideActivity_ViewBinding implements Unbinder {
  private AppKMusicInstallGuideActivity target;

  private View storeBtnView;

  private View downloadBtnView;

  public AppKMusicInstallGuideActivity_ViewBinding(AppKMusicInstallGuideActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type.
    target.storeTV = Utils.findRequiredViewAsType(source, Ids.store_tv, "field 'storeTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, Ids.store_btn, "field 'storeBtn' and method 'onActionBtnClicked'");
    target.storeBtn = view;
    storeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.download_btn, "field 'downloadBtn' and method 'onDownloadClicked'");
    target.downloadBtn = view;
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppKMusicInstallGuideActivity target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeTV = null;
    target.storeBtn = null;
    target.downloadBtn = null;

    // Removing the listeners drops their reference to the activity.
    storeBtnView.setOnClickListener(null);
    storeBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
  }
}
