/*
 * Binds the lyric settings activity's three setting rows into its fields and its action button to
 * onActionClicked, then reverses all of it in unbind. Lookups happen once, in the constructor, so
 * the rows must already exist in the layout passed as source.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.SettingItemView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricSettingActivity_ViewBinding implements Unbinder {
  private LyricSettingActivity target;

  private View actionView;

  public LyricSettingActivity_ViewBinding(LyricSettingActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks that it is a SettingItemView, so a layout with a
    // different widget under this id fails here rather than later.
    target.mFloatingLyricsItem = Utils.findRequiredViewAsType(source, IdRes.floatingLyricsItem, "field 'mFloatingLyricsItem'", SettingItemView.class);
    target.mDesktopItem = Utils.findRequiredViewAsType(source, IdRes.desktopItem, "field 'mDesktopItem'", SettingItemView.class);
    target.mScreenLockItem = Utils.findRequiredViewAsType(source, IdRes.screenLockItem, "field 'mScreenLockItem'", SettingItemView.class);
    View view;
    view = Utils.findRequiredView(source, IdRes.actionBtn, "method 'onActionClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LyricSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets below, so a second unbind fails at the check above.
    this.target = null;

    target.mFloatingLyricsItem = null;
    target.mDesktopItem = null;
    target.mScreenLockItem = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
