/*
 * Connects a PINCodeView to its keypad: the constructor finds the confirm and delete icons, the
 * dot container, the error text, six dot images and ten digit keys. It stores them in the target's
 * fields and routes clicks to onConfirmClick, onDeleteClick and onDigitClick. The clickable views
 * are also kept in this object's own fields, because unbind needs them to remove the listeners
 * after it has cleared the target's fields. unbind may run only once; a second call throws.
 */
package com.torlabex.whatsapp.lock.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import lockres.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PINCodeView_ViewBinding implements Unbinder {
  private PINCodeView target;

  /**
   * The view0 to view9, applyView and deleteView fields exist so that unbind can detach the
   * listeners set in the constructor.
   */
  private View view9;

  private View view8;

  private View view7;

  private View view6;

  private View view5;

  private View view4;

  private View view3;

  private View view2;

  private View view1;

  private View view0;

  private View applyView;

  private View deleteView;

  public PINCodeView_ViewBinding(PINCodeView target, View source) {
    this.target = target;

    View view;
    // The view is found once and then used for both the field and the listener, and the
    // description names both uses so that an error for a missing id mentions each of them.
    view = Utils.findRequiredView(source, ResIds.applyIV, "field 'mApplyIV' and method 'onConfirmClick'");
    target.mApplyIV = Utils.castView(view, ResIds.applyIV, "field 'mApplyIV'", ImageView.class);
    applyView = view;
    // The debouncing listener ignores repeat clicks that arrive before an earlier click has been
    // fully handled, so a quick double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, ResIds.deleteIV, "field 'mDeleteIV' and method 'onDeleteClick'");
    target.mDeleteIV = Utils.castView(view, ResIds.deleteIV, "field 'mDeleteIV'", ImageView.class);
    deleteView = view;
    // A fast double tap on delete is likewise handled as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    target.mPointRootView = Utils.findRequiredView(source, ResIds.pointRootView, "field 'mPointRootView'");
    target.mErrorTV = Utils.findRequiredViewAsType(source, ResIds.pinCodeErrorTV, "field 'mErrorTV'", TextView.class);
    // Digit keys get no field of their own; every key calls onDigitClick with the tapped view, so
    // the target tells the keys apart only from the view passed in.
    view = Utils.findRequiredView(source, ResIds.digitTV0, "method 'onDigitClick'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV1, "method 'onDigitClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV2, "method 'onDigitClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV3, "method 'onDigitClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV4, "method 'onDigitClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV5, "method 'onDigitClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV6, "method 'onDigitClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV7, "method 'onDigitClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV8, "method 'onDigitClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    view = Utils.findRequiredView(source, ResIds.digitTV9, "method 'onDigitClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitClick(v);
      }
    });
    // The six dots are listed in id order, so list index i holds pointIVi. Since each lookup
    // throws on a missing view, the null filter removes nothing and the list always has six
    // entries.
    target.mPointIVList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, ResIds.pointIV0, "field 'mPointIVList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, ResIds.pointIV1, "field 'mPointIVList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, ResIds.pointIV2, "field 'mPointIVList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, ResIds.pointIV3, "field 'mPointIVList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, ResIds.pointIV4, "field 'mPointIVList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, ResIds.pointIV5, "field 'mPointIVList'", ImageView.class));
    // The ten digit keys are looked up again as TextViews, so the views that carry the click
    // listeners above also appear here, with list index i holding digitTVi.
    target.mDigitTVList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, ResIds.digitTV0, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV1, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV2, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV3, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV4, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV5, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV6, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV7, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV8, "field 'mDigitTVList'", TextView.class), 
        Utils.findRequiredViewAsType(source, ResIds.digitTV9, "field 'mDigitTVList'", TextView.class));
  }

  @Override
  public void unbind() {
    PINCodeView target = this.target;
    // Guards against a second unbind, which would otherwise fail on the stored views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners set in the constructor hold target, so besides these fields each listener is
    // detached below, leaving the keypad views with no callbacks into it.
    target.mApplyIV = null;
    target.mDeleteIV = null;
    target.mPointRootView = null;
    target.mErrorTV = null;
    target.mPointIVList = null;
    target.mDigitTVList = null;

    // The stored views are used here because the target's fields were just nulled and the digit
    // keys never had fields.
    applyView.setOnClickListener(null);
    applyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
