/*
 * Binds the single SubPLyricContentView with id lyricView into the full lyric view's mLyricView
 * and clears it in unbind. No listeners are set, so unbind only resets the field, and it throws if
 * called a second time.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.lyricview.SubPLyricContentView;

import res.IdRes;

import butterknife.internal.Utils;

public class FullLyricView_ViewBinding implements Unbinder {
  private FullLyricView target;

  public FullLyricView_ViewBinding(FullLyricView target, View source) {
    this.target = target;

    target.mLyricView = Utils.findRequiredViewAsType(source, IdRes.lyricView, "field 'mLyricView'", SubPLyricContentView.class);
  }

  @Override
  public void unbind() {
    FullLyricView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyricView = null;
  }
}
