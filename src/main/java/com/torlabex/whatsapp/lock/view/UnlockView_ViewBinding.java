/*
 * Connects an UnlockView to its layout by id: two ViewStubs for the pattern and PIN inputs, an
 * error text, a countdown progress bar and its container, the app icon, a tip text and a top icon
 * view. unbind nulls all eight fields and throws if called a second time.
 */
package com.torlabex.whatsapp.lock.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import lockres.ResIds;

import butterknife.internal.Utils;

public class UnlockView_ViewBinding implements Unbinder {
  private UnlockView target;

  public UnlockView_ViewBinding(UnlockView target, View source) {
    this.target = target;

    // The stubs are bound as ViewStub placeholders, not as pattern or PIN views, and this object
    // binds nothing they later inflate.
    target.mPatternCodeViewStub = Utils.findRequiredViewAsType(source, ResIds.patternCodeViewStub, "field 'mPatternCodeViewStub'", ViewStub.class);
    target.mPinCodeViewStub = Utils.findRequiredViewAsType(source, ResIds.pinCodeViewStub, "field 'mPinCodeViewStub'", ViewStub.class);
    target.mErrorTV = Utils.findRequiredViewAsType(source, ResIds.unlockErrorTV, "field 'mErrorTV'", TextView.class);
    target.mCountDownProgressbar = Utils.findRequiredViewAsType(source, ResIds.countDownProgressbar, "field 'mCountDownProgressbar'", CountDownProgressbar.class);
    // Unlike the other fields, mCountDownRootView and mTopIconView are taken as plain Views with
    // no type check.
    target.mCountDownRootView = Utils.findRequiredView(source, ResIds.countDownRootView, "field 'mCountDownRootView'");
    target.mAppIconIV = Utils.findRequiredViewAsType(source, ResIds.appIconIV, "field 'mAppIconIV'", ImageView.class);
    target.mTipInfoTV = Utils.findRequiredViewAsType(source, ResIds.tipInfoTV, "field 'mTipInfoTV'", TextView.class);
    target.mTopIconView = Utils.findRequiredView(source, ResIds.topIconView, "field 'mTopIconView'");
  }

  @Override
  public void unbind() {
    UnlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternCodeViewStub = null;
    target.mPinCodeViewStub = null;
    target.mErrorTV = null;
    target.mCountDownProgressbar = null;
    target.mCountDownRootView = null;
    target.mAppIconIV = null;
    target.mTipInfoTV = null;
    target.mTopIconView = null;
  }
}
