/*
 * Butter Knife binding that fills the five card fields of GalvaLiaAppsActivity from the source
 * view; it attaches no click listeners.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlabex.whatsapp.sticker.ui.view.AppGuideCardView;

import butterknife.internal.Utils;

import core.Ids;

public class GalvaLiaAppsActivity_ViewBinding implements Unbinder {
  private GalvaLiaAppsActivity target;

  public GalvaLiaAppsActivity_ViewBinding(GalvaLiaAppsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not an AppGuideCardView.
    target.mMusicItemView = Utils.findRequiredViewAsType(source, Ids.music_item_view, "field 'mMusicItemView'", AppGuideCardView.class);
    target.mIMusicItemView = Utils.findRequiredViewAsType(source, Ids.imusic_item_view, "field 'mIMusicItemView'", AppGuideCardView.class);
    target.mKMusicItemView = Utils.findRequiredViewAsType(source, Ids.kmusic_item_view, "field 'mKMusicItemView'", AppGuideCardView.class);
    target.mGalvaLiaItemView = Utils.findRequiredViewAsType(source, Ids.galvalia_item_view, "field 'mGalvaLiaItemView'", AppGuideCardView.class);
    target.mTubeMateItemView = Utils.findRequiredViewAsType(source, Ids.tubemate_item_view, "field 'mTubeMateItemView'", AppGuideCardView.class);
  }

  @Override
  public void unbind() {
    GalvaLiaAppsActivity target = this.target;
    // target is cleared first, so a second unbind throws before the card fields are nulled again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicItemView = null;
    target.mIMusicItemView = null;
    target.mKMusicItemView = null;
    target.mGalvaLiaItemView = null;
    target.mTubeMateItemView = null;
  }
}
