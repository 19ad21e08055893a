/*
 * Attaches a LyricSettingWindowView to its color palette, lyric text, lock-screen group and
 * switch, and to seven clickable views. Each clickable view gets a debounced listener that calls
 * one handler on the target. The constructor keeps every clickable view in a binder field. unbind
 * nulls the four target fields, then clears each listener and reference, and may run only once.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvalia.music.base.lyrics.view.ColorPaletteView;

import res.IdRes;

public class LyricSettingWindowView_ViewBinding implements Unbinder {
  private LyricSettingWindowView target;

  /**
   * Holds the lyricText view, which is also the target's mLyricTV, so that unbind can remove its
   * listener.
   */
  private View lyricTextView;

  private View increaseView;

  private View decreaseView;

  private View lockscreenBtnView;

  private View adjustView;

  private View searchBtnView;

  private View closeItemView;

  /**
   * Lookups run in the order written, and the first missing or mistyped id throws, leaving later
   * fields unset and later views without listeners.
   */
  public LyricSettingWindowView_ViewBinding(final LyricSettingWindowView target, View source) {
    this.target = target;

    View view;
    target.mColorPaletteView = Utils.findRequiredViewAsType(source, IdRes.colorPalette, "field 'mColorPaletteView'", ColorPaletteView.class);
    // A click on the lyric text calls onCloseItemClicked, the same handler the closeItem view
    // calls below.
    view = Utils.findRequiredView(source, IdRes.lyricText, "field 'mLyricTV' and method 'onCloseItemClicked'");
    target.mLyricTV = Utils.castView(view, IdRes.lyricText, "field 'mLyricTV'", TextView.class);
    lyricTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseItemClicked();
      }
    });
    target.mLockscreenVG = Utils.findRequiredViewAsType(source, IdRes.lockscreen, "field 'mLockscreenVG'", ViewGroup.class);
    target.mLockscreenSwitch = Utils.findRequiredViewAsType(source, IdRes.lockscreenSwitch, "field 'mLockscreenSwitch'", Switch.class);
    // The increase, decrease, lock-screen button, adjust, search and close views are bound only
    // for clicks, and the target gets no field for any of them.
    view = Utils.findRequiredView(source, IdRes.increase, "method 'onIncreaseVGClicked'");
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIncreaseVGClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.decrease, "method 'onDecreaseVGClicked'");
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecreaseVGClicked();
      }
    });
    // The lockscreen button is a separate id from mLockscreenVG and mLockscreenSwitch. Only the
    // button gets a listener here; the switch is only stored.
    view = Utils.findRequiredView(source, IdRes.lockscreenBtn, "method 'onLockscreenClicked'");
    lockscreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockscreenClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.adjust, "method 'onAdjustClicked'");
    adjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.searchBtn, "method 'onSearchBtnClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.closeItem, "method 'onCloseItemClicked'");
    closeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LyricSettingWindowView target = this.target;
    // Throws on a second call, because the first call nulled the target field before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorPaletteView = null;
    target.mLyricTV = null;
    target.mLockscreenVG = null;
    target.mLockscreenSwitch = null;

    lyricTextView.setOnClickListener(null);
    lyricTextView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    lockscreenBtnView.setOnClickListener(null);
    lockscreenBtnView = null;
    adjustView.setOnClickListener(null);
    adjustView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    closeItemView.setOnClickListener(null);
    closeItemView = null;
  }
}
