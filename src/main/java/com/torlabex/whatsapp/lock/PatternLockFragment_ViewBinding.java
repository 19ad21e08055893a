/*
 * Connects a PatternLockFragment to its pattern view and info TextView by id with type checks;
 * unbind nulls both fields, and a second unbind throws because target is already cleared.
 */
package com.torlabex.whatsapp.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlabex.whatsapp.lock.view.PatternCodeView;

import lockres.ResIds;

import butterknife.internal.Utils;

public class PatternLockFragment_ViewBinding implements Unbinder {
  private PatternLockFragment target;

  public PatternLockFragment_ViewBinding(PatternLockFragment target, View source) {
    this.target = target;

    // Lookups throw if an id is absent from source or belongs to a view of another type.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, ResIds.patternCodeView, "field 'mPatternLockView'", PatternCodeView.class);
    target.mInputInfoTV = Utils.findRequiredViewAsType(source, ResIds.inputInfoTV, "field 'mInputInfoTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternLockView = null;
    target.mInputInfoTV = null;
  }
}
