/*
 * Connects LibGenresFragment's grid and progress-bar fields to the views with matching ids in the
 * source, and nulls them in unbind. Binding throws if either view is missing or has the wrong
 * type.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

public class LibGenresFragment_ViewBinding implements Unbinder {
  private LibGenresFragment target;

  public LibGenresFragment_ViewBinding(LibGenresFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, R.id.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LibGenresFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields make onGenresLoaded drop any result that arrives after the view is destroyed.
    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
