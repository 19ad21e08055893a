/*
 * Binds IdentifyTabFragment's tip text, wave view, mask and back image, and sends mask and back
 * taps to onMaskItemClicked and onBackIVClicked. unbind nulls all four fragment fields and removes
 * both listeners; a second call throws. The fragment's null checks rely on those nulled fields to
 * ignore recognition results that arrive after its view is gone.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.WaveView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class IdentifyTabFragment_ViewBinding implements Unbinder {
  private IdentifyTabFragment target;

  private View maskView;

  private View backView;

  public IdentifyTabFragment_ViewBinding(final IdentifyTabFragment target, View source) {
    this.target = target;

    View view;
    target.mTipTV = Utils.findRequiredViewAsType(source, IdRes.tip_tv, "field 'mTipTV'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, IdRes.wave_view, "field 'mWaveView'", WaveView.class);
    view = Utils.findRequiredView(source, IdRes.mask_view, "field 'mMaskView' and method 'onMaskItemClicked'");
    // The mask is stored as a plain View, which the fragment shows and hides, and it is clickable
    // as well.
    target.mMaskView = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaskItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.iv_back, "field 'mBackIV' and method 'onBackIVClicked'");
    target.mBackIV = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackIVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTV = null;
    // Nulling mWaveView is what turns later onShazamResult and showNoResultDialog calls into
    // no-ops.
    target.mWaveView = null;
    target.mMaskView = null;
    target.mBackIV = null;

    maskView.setOnClickListener(null);
    maskView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
