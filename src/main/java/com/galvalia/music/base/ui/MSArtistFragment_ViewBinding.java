/*
 * Assigns the artist fragment's recycler view from the layout by id, and unbind nulls it so
 * pending search callbacks return early. Unbinding twice throws IllegalStateException, since the
 * first call already cleared the target.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.RecyclerViewAtViewPager2;

import res.IdRes;

import butterknife.internal.Utils;

public class MSArtistFragment_ViewBinding implements Unbinder {
  private MSArtistFragment target;

  public MSArtistFragment_ViewBinding(MSArtistFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recyclerView, "field 'mRecyclerView'", RecyclerViewAtViewPager2.class);
  }

  @Override
  public void unbind() {
    MSArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
