/*
 * Wires a PreviewActivity to its layout. The pager, toolbar, bottom bar and date label go into the
 * activity's fields, and the delete, save, share and lock buttons call the matching handlers.
 * Button views are kept in fields only so that unbind can detach their listeners. unbind clears
 * all of it and may be called once; a repeat throws IllegalStateException.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import status.StatusIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View deleteItemView;

  private View saveItemView;

  private View shareItemView;

  private View lockItemView;

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw during construction when an id is absent or the view has another
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, StatusIds.VIEW_PAGER, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, StatusIds.TOOLBAR, "field 'mToolbar'", Toolbar.class);
    // The bottom bar is taken as a plain View, so any view type at this id is accepted.
    target.mBottomBar = Utils.findRequiredView(source, StatusIds.BOTTOM_BAR, "field 'mBottomBar'");
    target.mDateTV = Utils.findRequiredViewAsType(source, StatusIds.DATE_TV, "field 'mDateTV'", TextView.class);
    // Each debouncing listener ignores rapid repeat clicks, so a fast double tap does not run a
    // delete or save twice.
    view = Utils.findRequiredView(source, StatusIds.DELETE_BUTTON, "method 'onDeleteItemClicked'");
    deleteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteItemClicked();
      }
    });
    view = Utils.findRequiredView(source, StatusIds.SAVE_BUTTON, "method 'onSaveItemClicked'");
    saveItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveItemClicked();
      }
    });
    view = Utils.findRequiredView(source, StatusIds.SHARE_BUTTON, "method 'onShareItemClicked'");
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareItemClicked();
      }
    });
    view = Utils.findRequiredView(source, StatusIds.LOCK_BUTTON, "method 'onLockItemClicked'");
    lockItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // The local copy lets the fields be cleared through it after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.mBottomBar = null;
    target.mDateTV = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // captures target.
    deleteItemView.setOnClickListener(null);
    deleteItemView = null;
    saveItemView.setOnClickListener(null);
    saveItemView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
    lockItemView.setOnClickListener(null);
    lockItemView = null;
  }
}
