/*
 * Connects EditOrCreatePackFolderActivity to its layout. It finds the name field, the counter text
 * and the cover view, then wires debounced clicks: the cover view to tray selection, and the save
 * and cancel buttons to their handlers. The three clickable views are kept so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlabex.whatsapp.stickers.ui.view.PackFolderCoverView;

import res.AppIds;

public class EditOrCreatePackFolderActivity_ViewBinding implements Unbinder {
  private EditOrCreatePackFolderActivity target;

  private View trayCoverView;

  private View saveView;

  private View cancelView;

  public EditOrCreatePackFolderActivity_ViewBinding(final EditOrCreatePackFolderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPackNameET = Utils.findRequiredViewAsType(source, AppIds.packNameET, "field 'mPackNameET'", EditText.class);
    target.nameInfoTV = Utils.findRequiredViewAsType(source, AppIds.nameInfoTV, "field 'nameInfoTV'", TextView.class);
    // One view is both the mPackFolderCoverView field and the tray-selection click target. It is
    // cast to PackFolderCoverView for the field but kept as a plain View for detaching its
    // listener.
    view = Utils.findRequiredView(source, AppIds.packFolderCoverView, "field 'mPackFolderCoverView' and method 'onSelectTrayItemClicked'");
    target.mPackFolderCoverView = Utils.castView(view, AppIds.packFolderCoverView, "field 'mPackFolderCoverView'", PackFolderCoverView.class);
    trayCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTrayItemClicked();
      }
    });
    // The save and cancel buttons get no activity fields; they exist here only to forward clicks.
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
    EditOrCreatePackFolderActivity target = this.target;
    // unbind is single-use; target is nulled below so that a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackNameET = null;
    target.nameInfoTV = null;
    target.mPackFolderCoverView = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    trayCoverView.setOnClickListener(null);
    trayCoverView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
