/*
 * Binds StatusSettingActivity's sync row, which is both a field and the click source for
 * onSyncItemClicked. It also collects the five chat rows into mChatItemSettings in id order.
 * unbind clears both fields and the row's listener, and throws if called twice.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.SettingItemView;

import status.StatusIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StatusSettingActivity_ViewBinding implements Unbinder {
  private StatusSettingActivity target;

  private View syncItemView;

  public StatusSettingActivity_ViewBinding(final StatusSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: the view is found once, then cast
    // for the field.
    view = Utils.findRequiredView(source, StatusIds.SYNC_ITEM, "field 'mSyncItemView' and method 'onSyncItemClicked'");
    target.mSyncItemView = Utils.castView(view, StatusIds.SYNC_ITEM, "field 'mSyncItemView'", SettingItemView.class);
    syncItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncItemClicked();
      }
    });
    // The id order sets the array order that onCreate relies on. arrayFilteringNull would drop
    // null entries, but each required lookup throws before a null could reach it, so the array has
    // five rows.
    target.mChatItemSettings = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, StatusIds.CHAT_ITEM_1, "field 'mChatItemSettings'", SettingItemView.class),
         Utils.findRequiredViewAsType(source, StatusIds.CHAT_ITEM_2, "field 'mChatItemSettings'", SettingItemView.class),
         Utils.findRequiredViewAsType(source, StatusIds.CHAT_ITEM_3, "field 'mChatItemSettings'", SettingItemView.class),
         Utils.findRequiredViewAsType(source, StatusIds.CHAT_ITEM_4, "field 'mChatItemSettings'", SettingItemView.class),
         Utils.findRequiredViewAsType(source, StatusIds.CHAT_ITEM_5, "field 'mChatItemSettings'", SettingItemView.class));
  }

  @Override
  public void unbind() {
    StatusSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSyncItemView = null;
    target.mChatItemSettings = null;

    syncItemView.setOnClickListener(null);
    syncItemView = null;
  }
}
