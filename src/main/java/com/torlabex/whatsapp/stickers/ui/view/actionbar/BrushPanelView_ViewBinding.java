/*
 * ButterKnife binding for BrushPanelView: the constructor finds each required child in source,
 * stores the palette, status icon and erasure button in the panel's fields, and wires four buttons
 * to the panel's click methods through debouncing listeners. It keeps the clicked views itself so
 * unbind can detach their listeners. unbind nulls every field it set and can succeed only once per
 * binding.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import res.AppIds;

public class BrushPanelView_ViewBinding implements Unbinder {
  private BrushPanelView target;

  private View erasureBtnView;

  private View brushColorBtnView;

  private View brushSizeBtnView;

  private View brushUndoBtnView;

  public BrushPanelView_ViewBinding(BrushPanelView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mColorPaletteView = Utils.findRequiredViewAsType(source, AppIds.COLOR_PALETTE_VIEW, "field 'mColorPaletteView'", ColorPaletteView.class);
    target.mBrushStatusColorIV = Utils.findRequiredViewAsType(source, AppIds.BRUSH_STATUS_COLOR, "field 'mBrushStatusColorIV'", ImageView.class);
    // The erasure button is both a field and a click source, so it is looked up once, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, AppIds.ERASURE_BTN, "field 'mErasureBtn' and method 'onErasureBtnClicked'");
    target.mErasureBtn = Utils.castView(view, AppIds.ERASURE_BTN, "field 'mErasureBtn'", ImageView.class);
    erasureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onErasureBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.BRUSH_COLOR_BTN, "method 'onBrushColorBtnClicked'");
    brushColorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onBrushColorBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.BRUSH_SIZE_BTN, "method 'onBrushSizeBtnClicked'");
    brushSizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onBrushSizeBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.BRUSH_UNDO_BTN, "method 'onBrushUndoBtn'");
    brushUndoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onBrushUndoBtn();
      }
    });
  }

  @Override
  public void unbind() {
    BrushPanelView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorPaletteView = null;
    target.mBrushStatusColorIV = null;
    target.mErasureBtn = null;

    erasureBtnView.setOnClickListener(null);
    erasureBtnView = null;
    brushColorBtnView.setOnClickListener(null);
    brushColorBtnView = null;
    brushSizeBtnView.setOnClickListener(null);
    brushSizeBtnView = null;
    brushUndoBtnView.setOnClickListener(null);
    brushUndoBtnView = null;
  }
}
