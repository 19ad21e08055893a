/*
 * Extends the base binding with the cleaner guide and the storage TextView, and wires the guide's
 * click to onCleanGuideClicked. unbind clears these fields and the listener before letting the
 * base class clear the list and progress bar.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LibSongsTabFragment_ViewBinding extends BaseFileListFragment_ViewBinding {
  private LibSongsTabFragment target;

  private View cleanGuideView;

  public LibSongsTabFragment_ViewBinding(LibSongsTabFragment target, View source) {
    // The base constructor binds mRecyclerView and mProgressBarVG first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cleanGuideVG, "field 'mCleanGuideVG' and method 'onCleanGuideClicked'");
    target.mCleanGuideVG = view;
    cleanGuideView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // double tap marks the guide only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanGuideClicked();
      }
    });
    target.mAvailableStorageTV = Utils.findRequiredViewAsType(source, R.id.availableStorageTV, "field 'mAvailableStorageTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LibSongsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws before touching anything.
    this.target = null;

    target.mCleanGuideVG = null;
    target.mAvailableStorageTV = null;

    // The listener captures target, so it is removed before the references are dropped.
    cleanGuideView.setOnClickListener(null);
    cleanGuideView = null;

    // The base unbind runs last and has its own target, so it is not affected by the check above.
    super.unbind();
  }
}
