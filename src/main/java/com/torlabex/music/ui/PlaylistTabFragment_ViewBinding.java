/*
 * Binds PlaylistTabFragment's list, recent-items view and permission group by id. It also wires
 * clicks on the permission group to onRequestPermissionClicked through a debouncing listener,
 * which ignores rapid repeat clicks. The permission view is kept in this class's own field, so
 * unbind can still remove its click listener after the fragment's fields are nulled.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlabex.music.ui.view.MusicRecentItemView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PlaylistTabFragment_ViewBinding implements Unbinder {
  private PlaylistTabFragment target;

  private View permissionView;

  public PlaylistTabFragment_ViewBinding(final PlaylistTabFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMusicRecentItemView = Utils.findRequiredViewAsType(source, R.id.music_recent_item_view, "field 'mMusicRecentItemView'", MusicRecentItemView.class);
    // One view serves as both the mPermissionVG field and the click target, so its description
    // names both.
    view = Utils.findRequiredView(source, R.id.permission_view, "field 'mPermissionVG' and method 'onRequestPermissionClicked'");
    target.mPermissionVG = view;
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestPermissionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistTabFragment target = this.target;
    // The first unbind clears target, so unbinding again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMusicRecentItemView = null;
    target.mPermissionVG = null;

    // Clearing the listener drops the reference back to the fragment held by the anonymous click
    // handler.
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
