/*
 * Connects CreateOrEditStationActivity to its layout. Four views go straight into the activity's
 * fields. The action button is both stored as mActionBtn and wired to onActionClicked, while the
 * back image only gets a click handler calling onBackClicked. Lookups are required, so a missing
 * id or a view of the wrong class throws during construction. unbind may run once; it nulls the
 * activity's fields and both listeners.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CreateOrEditStationActivity_ViewBinding implements Unbinder {
  private CreateOrEditStationActivity target;

  private View actionBtnView;

  private View backView;

  public CreateOrEditStationActivity_ViewBinding(final CreateOrEditStationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAvatarIV = Utils.findRequiredViewAsType(source, IdRes.iv_avatar, "field 'mAvatarIV'", ImageView.class);
    target.mNameET = Utils.findRequiredViewAsType(source, IdRes.et_name, "field 'mNameET'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, IdRes.ensure_switch, "field 'mSwitch'", Switch.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // any error message.
    view = Utils.findRequiredView(source, IdRes.action_btn, "field 'mActionBtn' and method 'onActionClicked'");
    // castView checks that the view found is a TextView; the uncast view is also kept, so unbind
    // can remove the listener.
    target.mActionBtn = Utils.castView(view, IdRes.action_btn, "field 'mActionBtn'", TextView.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrEditStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
    target.mNameET = null;
    target.mRecyclerView = null;
    target.mSwitch = null;
    target.mActionBtn = null;

    // The click handlers capture the activity, so detaching them lets the views release it.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
