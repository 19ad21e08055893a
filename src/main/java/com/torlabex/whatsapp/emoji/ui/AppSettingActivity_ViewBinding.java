/*
 * Connects AppSettingActivity's setting rows to its fields and handlers. Seven rows are stored as
 * SettingItemView fields on the activity, and three of them (lock type, change password, white
 * list) also get debounced click listeners that call the activity. Only those three views are kept
 * here, so that unbind can remove their listeners. unbind clears all seven fields and the three
 * listeners, and throws if called a second time.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;

import butterknife.Unbinder;

import com.mp4mp3.R;
import com.dalmelia.lib.widget.SettingItemView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AppSettingActivity target;

  private View lockTypeItemView;

  private View changePWDItemView;

  private View whiteListItemView;

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView: the lookup fails if the id is absent, and the cast fails
    // with the field name if the view is not a SettingItemView.
    view = Utils.findRequiredView(source, R.id.lockTypeItem, "field 'mLockTypeItemView' and method 'onLockTypeItemClicked'");
    target.mLockTypeItemView = Utils.castView(view, R.id.lockTypeItem, "field 'mLockTypeItemView'", SettingItemView.class);
    lockTypeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockTypeItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePWDItem, "field 'mChangePWDItem' and method 'onChangePWDItemClicked'");
    target.mChangePWDItem = Utils.castView(view, R.id.changePWDItem, "field 'mChangePWDItem'", SettingItemView.class);
    changePWDItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePWDItemClicked();
      }
    });
    // Finger unlock and save power are field-only bindings; no click listener is attached here.
    target.mFingerUnlockItemView = Utils.findRequiredViewAsType(source, R.id.fingerUnlockItem, "field 'mFingerUnlockItemView'", SettingItemView.class);
    target.mSavePowerItem = Utils.findRequiredViewAsType(source, R.id.savePowerItem, "field 'mSavePowerItem'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.whiteListItemView, "field 'mWhiteListItemView' and method 'onAddWhiteItemClicked'");
    target.mWhiteListItemView = Utils.castView(view, R.id.whiteListItemView, "field 'mWhiteListItemView'", SettingItemView.class);
    whiteListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWhiteItemClicked();
      }
    });
    // The last two rows are likewise field-only.
    target.mAvoidUninstalledItem = Utils.findRequiredViewAsType(source, R.id.avoidUninstalledItem, "field 'mAvoidUninstalledItem'", SettingItemView.class);
    target.mForegroundItemView = Utils.findRequiredViewAsType(source, R.id.foregroundItemView, "field 'mForegroundItemView'", SettingItemView.class);
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat unbind throws.
    this.target = null;

    target.mLockTypeItemView = null;
    target.mChangePWDItem = null;
    target.mFingerUnlockItemView = null;
    target.mSavePowerItem = null;
    target.mWhiteListItemView = null;
    target.mAvoidUninstalledItem = null;
    target.mForegroundItemView = null;

    // Only the three rows given listeners in the constructor have a listener to clear.
    lockTypeItemView.setOnClickListener(null);
    lockTypeItemView = null;
    changePWDItemView.setOnClickListener(null);
    changePWDItemView = null;
    whiteListItemView.setOnClickListener(null);
    whiteListItemView = null;
  }
}
