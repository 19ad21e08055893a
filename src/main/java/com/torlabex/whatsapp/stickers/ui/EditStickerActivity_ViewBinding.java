/*
 * Wires the views of an EditStickerActivity layout into the activity's fields and click handlers,
 * in the ButterKnife Unbinder pattern. The constructor looks up each required view under source by
 * its AppIds id and casts the typed ones. Each clickable view gets a DebouncingOnClickListener
 * that forwards the tap to the matching activity method, and is also kept in a field of this
 * object. unbind reverses this work, so it must run after the constructor and only once.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.torlabex.whatsapp.stickers.ui.edit.CustomPaintView;
import com.torlabex.whatsapp.stickers.ui.edit.ImageViewTouch;
import com.torlabex.whatsapp.stickers.ui.edit.MaskImageView;
import com.torlabex.whatsapp.stickers.ui.edit.StickerView;
import com.torlabex.whatsapp.stickers.ui.edit.TextStickerGroupView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.BrushPanelView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.FilterListView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.ShapeListView;
import com.torlabex.whatsapp.stickers.ui.view.actionbar.TextPanelView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.AppIds;

public class EditStickerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private EditStickerActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can remove that
   * listener even though it clears the activity's own fields first.
   */
  private View cancelIvView;

  private View okIvView;

  private View shapeActionView;

  private View brushActionView;

  private View filterActionView;

  private View textActionView;

  private View cutActionView;

  private View backActionView;

  private View stickerActionView;

  private View removeBgActionView;

  private View cancelActionView;

  private View cancelSecondView;

  /**
   * A missing id makes Utils.findRequiredView throw IllegalStateException with the description
   * string, so a layout lacking any of these views fails here instead of giving a null field
   * later.
   */
  public EditStickerActivity_ViewBinding(final EditStickerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, optionally cast into an activity field,
    // stored for unbind, then given its listener.
    View view;
    target.mCanvasContainerView = Utils.findRequiredView(source, AppIds.canvasContainerId, "field 'mCanvasContainerView'");
    target.mShapeActionPanel = Utils.findRequiredView(source, AppIds.shapeActionPanelId, "field 'mShapeActionPanel'");
    target.mFilterActionPanel = Utils.findRequiredView(source, AppIds.filterActionPanelId, "field 'mFilterActionPanel'");
    target.mGifIV = Utils.findRequiredViewAsType(source, AppIds.gifIvId, "field 'mGifIV'", ImageView.class);
    target.mBrushPanelView = Utils.findRequiredViewAsType(source, AppIds.brushPanelViewId, "field 'mBrushPanelView'", BrushPanelView.class);
    target.mShapeListView = Utils.findRequiredViewAsType(source, AppIds.shapeListViewId, "field 'mShapeListView'", ShapeListView.class);
    target.mFilterListView = Utils.findRequiredViewAsType(source, AppIds.filterListViewId, "field 'mFilterListView'", FilterListView.class);
    target.mCustomPaintView = Utils.findRequiredViewAsType(source, AppIds.customPaintViewId, "field 'mCustomPaintView'", CustomPaintView.class);
    target.mTextPanelView = Utils.findRequiredViewAsType(source, AppIds.textPanelViewId, "field 'mTextPanelView'", TextPanelView.class);
    // Looked up untyped first because the same view serves both the mCancelIV field and the
    // onCancelClicked handler; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, AppIds.cancelIvId, "field 'mCancelIV' and method 'onCancelClicked'");
    target.mCancelIV = Utils.castView(view, AppIds.cancelIvId, "field 'mCancelIV'", ImageView.class);
    cancelIvView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the cancel handlers receive the clicked view; the other handlers take no argument.
        target.onCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, AppIds.okIvId, "field 'mOkIV' and method 'onOkClicked'");
    target.mOkIV = Utils.castView(view, AppIds.okIvId, "field 'mOkIV'", ImageView.class);
    okIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, AppIds.seekBarId, "field 'mSeekBar'", SeekBar.class);
    target.mImageViewTouch = Utils.findRequiredViewAsType(source, AppIds.imageViewTouchId, "field 'mImageViewTouch'", ImageViewTouch.class);
    target.mMaskImageView = Utils.findRequiredViewAsType(source, AppIds.maskImageViewId, "field 'mMaskImageView'", MaskImageView.class);
    target.mStickerView = Utils.findRequiredViewAsType(source, AppIds.stickerViewId, "field 'mStickerView'", StickerView.class);
    target.mTextStickerGroupView = Utils.findRequiredViewAsType(source, AppIds.textStickerGroupViewId, "field 'mTextStickerGroupView'", TextStickerGroupView.class);
    // The action buttons from here on are bound only to methods, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, AppIds.shapeActionId, "method 'onShapeActionClicked'");
    shapeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShapeActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.brushActionId, "method 'onBrushActionClicked'");
    brushActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrushActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.filterActionId, "method 'onFilterActionClicked'");
    filterActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.textActionId, "method 'onTextActionClicked'");
    textActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.cutActionId, "method 'onCutActionClicked'");
    cutActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCutActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.backActionId, "method 'onBackActionClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackActionClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.stickerActionId, "method 'onStickerClicked'");
    stickerActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStickerClicked();
      }
    });
    view = Utils.findRequiredView(source, AppIds.removeBgActionId, "method 'onRemoveBgBtnClicked'");
    removeBgActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveBgBtnClicked();
      }
    });
    // Three different views route to onCancelClicked, and each passes itself so the handler can
    // tell them apart.
    view = Utils.findRequiredView(source, AppIds.cancelActionId, "method 'onCancelClicked'");
    cancelActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, AppIds.cancelSecondId, "method 'onCancelClicked'");
    cancelSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    // Collects the brush, shape, filter, cut and remove-background buttons in that order; the
    // text, back and sticker actions are not included. findRequiredView throws rather than
    // returning null, so listFilteringNull keeps all five.
    target.mActionViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, AppIds.brushActionId, "field 'mActionViews'"), Utils.findRequiredView(source, AppIds.shapeActionId, "field 'mActionViews'"), Utils.findRequiredView(source, AppIds.filterActionId, "field 'mActionViews'"), Utils.findRequiredView(source, AppIds.cutActionId, "field 'mActionViews'"), Utils.findRequiredView(source, AppIds.removeBgActionId, "field 'mActionViews'")});
  }

  /**
   * Throws IllegalStateException on a second call. target is cleared before the fields, so that
   * check holds from here on.
   */
  @Override
  public void unbind() {
    EditStickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanvasContainerView = null;
    target.mShapeActionPanel = null;
    target.mFilterActionPanel = null;
    target.mGifIV = null;
    target.mBrushPanelView = null;
    target.mShapeListView = null;
    target.mFilterListView = null;
    target.mCustomPaintView = null;
    target.mTextPanelView = null;
    target.mCancelIV = null;
    target.mOkIV = null;
    target.mSeekBar = null;
    target.mImageViewTouch = null;
    target.mMaskImageView = null;
    target.mStickerView = null;
    target.mTextStickerGroupView = null;
    target.mActionViews = null;

    // Listeners are removed through the stored views because the matching activity fields are
    // already null at this point.
    cancelIvView.setOnClickListener(null);
    cancelIvView = null;
    okIvView.setOnClickListener(null);
    okIvView = null;
    shapeActionView.setOnClickListener(null);
    shapeActionView = null;
    brushActionView.setOnClickListener(null);
    brushActionView = null;
    filterActionView.setOnClickListener(null);
    filterActionView = null;
    textActionView.setOnClickListener(null);
    textActionView = null;
    cutActionView.setOnClickListener(null);
    cutActionView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
    stickerActionView.setOnClickListener(null);
    stickerActionView = null;
    removeBgActionView.setOnClickListener(null);
    removeBgActionView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
    cancelSecondView.setOnClickListener(null);
    cancelSecondView = null;
  }
}
