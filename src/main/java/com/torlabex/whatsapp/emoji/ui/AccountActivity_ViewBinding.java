/*
 * Binds AccountActivity to its layout: the name and cover views go straight into the activity's
 * fields, and five item views get debounced click listeners that call the matching activity
 * handler. The item views are kept here only so unbind can detach their listeners. unbind runs
 * once after construction; it nulls the two activity fields and every listener and throws if
 * called again.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks it and throws.
   */
  private AccountActivity target;

  private View musicItemView;

  private View ringtoneItemView;

  private View gifItemView;

  private View stickerItemView;

  private View logoutBtnView;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and checks its type, failing with the field
    // description if the view is missing or is not a TextView or ImageView.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'mNameTV'", TextView.class);
    target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.coverIV, "field 'mCoverIV'", ImageView.class);
    // Click-only bindings: the activity has no field for these five views.
    view = Utils.findRequiredView(source, R.id.musicItemView, "method 'onMusicClicked'");
    musicItemView = view;
    // Debounced, so a rapid double tap starts the music backup screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ringtoneItemView, "method 'onRingtoneClicked'");
    ringtoneItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRingtoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gifItemView, "method 'onGifClicked'");
    gifItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGifClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stickerItemView, "method 'onStickerClicked'");
    stickerItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked();
      }
    });
    // Logout only opens a confirmation dialog in the activity; debouncing keeps a double tap from
    // calling onLogoutBtnClicked twice in a row.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'onLogoutBtnClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind fails fast on the null check.
    this.target = null;

    target.mNameTV = null;
    target.mCoverIV = null;

    // Removing each listener drops its reference to the captured activity.
    musicItemView.setOnClickListener(null);
    musicItemView = null;
    ringtoneItemView.setOnClickListener(null);
    ringtoneItemView = null;
    gifItemView.setOnClickListener(null);
    gifItemView = null;
    stickerItemView.setOnClickListener(null);
    stickerItemView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
