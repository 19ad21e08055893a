/*
 * Connects EditPackInfoActivity to its layout. It finds the two text fields, their counters, the
 * tray icon image and the Lottie view. It wires debounced clicks from the tray icon, save and
 * cancel views to the activity's handlers. Those three views are kept so unbind can clear the
 * listeners after nulling the six fields. A second unbind throws.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telegram.ui.Components.RLottieImageView;

import res.AppIds;

public class EditPackInfoActivity_ViewBinding implements Unbinder {
  private EditPackInfoActivity target;

  private View trayIconView;

  private View saveView;

  private View cancelView;

  public EditPackInfoActivity_ViewBinding(final EditPackInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mPackNameET = Utils.findRequiredViewAsType(source, AppIds.packNameET, "field 'mPackNameET'", EditText.class);
    target.mAuthorET = Utils.findRequiredViewAsType(source, AppIds.authorET, "field 'mAuthorET'", EditText.class);
    target.nameInfoTV = Utils.findRequiredViewAsType(source, AppIds.nameInfoTV, "field 'nameInfoTV'", TextView.class);
    target.authorInfoTV = Utils.findRequiredViewAsType(source, AppIds.authorInfoTV, "field 'authorInfoTV'", TextView.class);
    // The tray icon image is both a field and the tray-selection click target. The Lottie view has
    // no click listener, so tapping it opens no picker.
    view = Utils.findRequiredView(source, AppIds.trayIconIV, "field 'mTrayIconIV' and method 'onSelectTrayItemClicked'");
    target.mTrayIconIV = Utils.castView(view, AppIds.trayIconIV, "field 'mTrayIconIV'", ImageView.class);
    trayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTrayItemClicked();
      }
    });
    // Bound after the tray icon's listener is set. The order does not matter, because each lookup
    // is independent.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, AppIds.lottieAnimationView, "field 'mLottieAnimationView'", RLottieImageView.class);
    view = Utils.findRequiredView(source, AppIds.saveBtn, "method 'onSaveBtnClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.cancelBtn, "method 'onCancelBtnClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditPackInfoActivity target = this.target;
    // target doubles as the bound flag; it is nulled at once so that a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackNameET = null;
    target.mAuthorET = null;
    target.nameInfoTV = null;
    target.authorInfoTV = null;
    target.mTrayIconIV = null;
    target.mLottieAnimationView = null;

    // Only the three views that got listeners need detaching; the other fields are just nulled
    // above.
    trayIconView.setOnClickListener(null);
    trayIconView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
