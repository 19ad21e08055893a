/*
 * Connects a PINLockFragment to its views: the constructor finds the PIN code view and the two
 * TextViews by id, checking each type, and unbind sets them back to null.
 */
package com.torlabex.whatsapp.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlabex.whatsapp.lock.view.PINCodeView;

import lockres.ResIds;

import butterknife.internal.Utils;

public class PINLockFragment_ViewBinding implements Unbinder {
  private PINLockFragment target;

  public PINLockFragment_ViewBinding(PINLockFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails here rather than later.
    target.mPINCodeView = Utils.findRequiredViewAsType(source, ResIds.pinCodeView, "field 'mPINCodeView'", PINCodeView.class);
    target.mInputInfoTV = Utils.findRequiredViewAsType(source, ResIds.inputInfoTV, "field 'mInputInfoTV'", TextView.class);
    target.mLockTitleTV = Utils.findRequiredViewAsType(source, ResIds.lockTitleTV, "field 'mLockTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PINLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPINCodeView = null;
    target.mInputInfoTV = null;
    target.mLockTitleTV = null;
  }
}
