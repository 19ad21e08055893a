/*
 * Assigns the preview item's image view and this package's VideoView from the root view, throwing
 * if either id is missing or has another type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.torlabex.instagram.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import res.InsIds;

import butterknife.internal.Utils;

public class InsPreviewItemView_ViewBinding implements Unbinder {
  private InsPreviewItemView target;

  public InsPreviewItemView_ViewBinding(InsPreviewItemView target, View source) {
    this.target = target;

    target.mPhotoIV = Utils.findRequiredViewAsType(source, InsIds.photoIV, "field 'mPhotoIV'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, InsIds.videoView, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    InsPreviewItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoIV = null;
    target.mVideoView = null;
  }
}
