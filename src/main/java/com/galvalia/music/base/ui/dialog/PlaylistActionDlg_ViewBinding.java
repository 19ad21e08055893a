/*
 * Wires PlaylistActionDlg to its layout. The constructor looks up each required view by id, stores
 * nine of them in the dialog's fields, and gives ten of them a debounced click listener that calls
 * the matching dialog handler. unbind reverses this by nulling the fields and detaching every
 * listener, and it may run only once.
 */
package com.galvalia.music.base.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import widget.ActionItemView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.Ids;

public class PlaylistActionDlg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlaylistActionDlg target;

  /**
   * Each clicked view is held here so unbind can remove its listener. The four action rows with no
   * dialog field are reachable only through these.
   */
  private View viewDeleteAction;

  private View viewDownload;

  private View viewEdit;

  private View viewShare;

  private View viewConvert;

  private View viewMatch;

  private View viewAdd2Playlist;

  private View viewPlayNext;

  private View viewAdd2Queue;

  private View viewShuffle;

  /**
   * Every id must be present in source. Each description string names the field and handler that
   * lookup serves. Handlers are DebouncingOnClickListener instances whose doClick calls the matching
   * dialog method.
   */
  public PlaylistActionDlg_ViewBinding(final PlaylistActionDlg target, View source) {
    this.target = target;

    View view;
    // Views used only as fields are cast in one step. Views that also get a click handler are
    // found first and then cast, so the same view object can take the listener.
    target.mSnapshotIV = Utils.findRequiredViewAsType(source, Ids.snapshot_iv, "field 'mSnapshotIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, Ids.name_tv, "field 'mNameTV'", TextView.class);
    target.mInfoTV = Utils.findRequiredViewAsType(source, Ids.info_tv, "field 'mInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, Ids.delete_action_item, "field 'deleteActionItemView' and method 'onDeleteClicked'");
    target.deleteActionItemView = Utils.castView(view, Ids.delete_action_item, "field 'deleteActionItemView'", ActionItemView.class);
    viewDeleteAction = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.download_item, "field 'downloadView' and method 'onDownloadClicked'");
    target.downloadView = Utils.castView(view, Ids.download_item, "field 'downloadView'", ActionItemView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.edit_item, "field 'editView' and method 'onEditViewClicked'");
    target.editView = Utils.castView(view, Ids.edit_item, "field 'editView'", ActionItemView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditViewClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.share_item, "field 'shareActionView' and method 'onShareItemClicked'");
    target.shareActionView = Utils.castView(view, Ids.share_item, "field 'shareActionView'", ActionItemView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareItemClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.convert_item, "field 'convertView' and method 'onConvertItemClicked'");
    target.convertView = Utils.castView(view, Ids.convert_item, "field 'convertView'", ActionItemView.class);
    viewConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvertItemClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.match_item, "field 'matchView' and method 'onMatchItemClicked'");
    target.matchView = Utils.castView(view, Ids.match_item, "field 'matchView'", ActionItemView.class);
    viewMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchItemClicked();
      }
    });
    // Add to playlist, play next, add to queue and shuffle have no field in the dialog, so only
    // their clicks are bound.
    view = Utils.findRequiredView(source, Ids.add_to_playlist_item, "method 'onAdd2PlaylistClicked'");
    viewAdd2Playlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd2PlaylistClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.play_next_item, "method 'onPlayNextClicked'");
    viewPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNextClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.add_to_queue_item, "method 'onAdd2QueueClicked'");
    viewAdd2Queue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd2QueueClicked();
      }
    });
    view = Utils.findRequiredView(source, Ids.shuffle_item, "method 'onShuffleViewClicked'");
    viewShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShuffleViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistActionDlg target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any later access to them throws a
    // NullPointerException.
    target.mSnapshotIV = null;
    target.mNameTV = null;
    target.mInfoTV = null;
    target.deleteActionItemView = null;
    target.downloadView = null;
    target.editView = null;
    target.shareActionView = null;
    target.convertView = null;
    target.matchView = null;

    // Listeners are detached so the views stop referencing the dialog through the anonymous
    // listener classes.
    viewDeleteAction.setOnClickListener(null);
    viewDeleteAction = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewConvert.setOnClickListener(null);
    viewConvert = null;
    viewMatch.setOnClickListener(null);
    viewMatch = null;
    viewAdd2Playlist.setOnClickListener(null);
    viewAdd2Playlist = null;
    viewPlayNext.setOnClickListener(null);
    viewPlayNext = null;
    viewAdd2Queue.setOnClickListener(null);
    viewAdd2Queue = null;
    viewShuffle.setOnClickListener(null);
    viewShuffle = null;
  }
}
