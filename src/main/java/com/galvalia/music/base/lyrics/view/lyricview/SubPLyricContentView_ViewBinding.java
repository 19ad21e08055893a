/*
 * Binds a SubPLyricContentView to its auto-scrolling lyric view and its not-found view, with both
 * found by id and checked for type. No click listeners are set, so target need not be final for
 * capture, and unbind only nulls the two fields after its once-only check.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvalia.music.base.lyrics.view.LyricNotFoundView;

import res.IdRes;

public class SubPLyricContentView_ViewBinding implements Unbinder {
  private SubPLyricContentView target;

  public SubPLyricContentView_ViewBinding(SubPLyricContentView target, View source) {
    this.target = target;

    target.mAutoScrollLyricView = Utils.findRequiredViewAsType(source, IdRes.autoScroll, "field 'mAutoScrollLyricView'", AutoScrollLyricView.class);
    target.mLyricNotFoundView = Utils.findRequiredViewAsType(source, IdRes.lyricNotFound, "field 'mLyricNotFoundView'", LyricNotFoundView.class);
  }

  @Override
  public void unbind() {
    SubPLyricContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoScrollLyricView = null;
    target.mLyricNotFoundView = null;
  }
}
