/*
 * Binds ArtistPhotoPreviewActivity's pager, toolbar and bottom bar from a layout root and routes
 * the set-cover and save buttons to the activity through debounced click listeners. unbind clears
 * the fields and detaches both listeners, and throws if it runs twice.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import res.ViewIds;

public class ArtistPhotoPreviewActivity_ViewBinding implements Unbinder {
  private ArtistPhotoPreviewActivity target;

  /**
   * Held so unbind can clear this button's listener, which captures the activity.
   */
  private View setCoverButton;

  private View saveButton;

  public ArtistPhotoPreviewActivity_ViewBinding(ArtistPhotoPreviewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    // mBottomBar is requested as a plain View, so only the presence of the id is checked.
    target.mBottomBar = Utils.findRequiredView(source, ViewIds.bottomBar, "field 'mBottomBar'");
    View view;
    view = Utils.findRequiredView(source, ViewIds.setCoverBtn, "method 'onSetCoverBtnClicked'");
    setCoverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetCoverBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.saveBtn, "method 'onSaveBtnClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArtistPhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.mBottomBar = null;

    // Detaching matters here because each listener holds the activity instance passed to the
    // constructor.
    setCoverButton.setOnClickListener(null);
    setCoverButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
