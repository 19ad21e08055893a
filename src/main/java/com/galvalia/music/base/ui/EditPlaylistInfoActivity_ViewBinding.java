/*
 * Binds EditPlaylistInfoActivity. The name input and its info text are stored, and the cover image
 * is stored and opens onCoverIVClicked. The save and close containers call onSaveBtnClicked and
 * onCancelBtnClicked. Required lookups throw on a missing id or a wrong class while the binding is
 * being built. unbind runs once and nulls three activity fields and three listeners.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditPlaylistInfoActivity_ViewBinding implements Unbinder {
  private EditPlaylistInfoActivity target;

  private View coverView;

  private View saveBtnView;

  private View cancelBtnView;

  public EditPlaylistInfoActivity_ViewBinding(final EditPlaylistInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mNameET = Utils.findRequiredViewAsType(source, IdRes.et_name, "field 'mNameET'", EditText.class);
    // Although it is bound from et_name_info, this view is checked only as a TextView, not as an
    // EditText.
    target.nameInfoTV = Utils.findRequiredViewAsType(source, IdRes.et_name_info, "field 'nameInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.cover_iv, "field 'mCoverIV' and method 'onCoverIVClicked'");
    target.mCoverIV = Utils.castView(view, IdRes.cover_iv, "field 'mCoverIV'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverIVClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.simple_save_view_container, "method 'onSaveBtnClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveBtnClicked();
      }
    });
    // Here the shared close container leads to onCancelBtnClicked, so leaving the screen this way
    // goes through the cancel handler.
    view = Utils.findRequiredView(source, IdRes.bottom_close_text_view_container, "method 'onCancelBtnClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditPlaylistInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameET = null;
    target.nameInfoTV = null;
    target.mCoverIV = null;

    // Detaching before dropping the reference matters: nulling only this field would leave the
    // handler, and through it the activity, attached to the view.
    coverView.setOnClickListener(null);
    coverView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
