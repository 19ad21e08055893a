/*
 * Wires MusicActionDlg to its layout in the way ButterKnife's generated bindings do. The
 * constructor finds each required view by id, casts it to the target field's type and stores it in
 * the dialog. It then attaches a debouncing click listener that calls the matching handler on the
 * dialog. It keeps its own reference to every clickable view, including the four that have no
 * field in the dialog, so that unbind can detach all listeners. unbind nulls the dialog's fields
 * and these references, and a second call throws.
 */
package com.galvalia.music.base.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import res.Ids;

import widget.ActionItemView;
import widget.MusicCoverView;

/**
 * One instance serves one dialog; MusicActionDlg's ButterKnife.bind call creates it.
 */
public class MusicActionDlg_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared for any later unbind call.
     */
    private MusicActionDlg target;

    /**
     * These references exist so that unbind can remove each listener; the last four have no
     * matching field in the dialog.
     */
    private View viewRemoveInPlaylist;
    private View viewDownload;
    private View viewStartRadio;
    private View viewArtist;
    private View viewDelete;
    private View viewSave;
    private View viewEdit;
    private View viewLike;
    private View viewHide;
    private View viewShare;
    private View viewAdd2Playlist;
    private View viewAddQueue;
    private View viewAddNextQueue;
    private View viewRing;

    public MusicActionDlg_ViewBinding(MusicActionDlg target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws when a required view is missing or has the wrong type, and puts the
        // description string into the error message.
        target.musicCoverView = Utils.findRequiredViewAsType(source, Ids.music_cover_view, "field 'musicCoverView'", MusicCoverView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, Ids.name_tv, "field 'mNameTV'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, Ids.title_tv, "field 'titleTV'", TextView.class);
        // The find and the cast are split so the same View can be stored, cast into the field and
        // given a listener.
        view = Utils.findRequiredView(source, Ids.remove_in_playlist_action, "field 'removeInPlaylistActionView' and method 'onRemoveInPlaylistClicked'");
        target.removeInPlaylistActionView = Utils.castView(view, Ids.remove_in_playlist_action, "field 'removeInPlaylistActionView'", ActionItemView.class);
        viewRemoveInPlaylist = view;
        // ButterKnife's debouncing listener drops quick repeat clicks, so a double tap does not
        // run a handler such as remove or download twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveInPlaylistClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.download_action, "field 'mDownloadView' and method 'onDownloadItemClicked'");
        target.mDownloadView = Utils.castView(view, Ids.download_action, "field 'mDownloadView'", ActionItemView.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadItemClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.start_radio_action, "field 'startRadioView' and method 'onStartRadioClicked'");
        target.startRadioView = Utils.castView(view, Ids.start_radio_action, "field 'startRadioView'", ActionItemView.class);
        viewStartRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartRadioClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.artist_action, "field 'artistActionView' and method 'onArtistClicked'");
        target.artistActionView = Utils.castView(view, Ids.artist_action, "field 'artistActionView'", ActionItemView.class);
        viewArtist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArtistClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.delete_action, "field 'deleteActionView' and method 'onDeleteActionClicked'");
        target.deleteActionView = Utils.castView(view, Ids.delete_action, "field 'deleteActionView'", ActionItemView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteActionClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.save_action, "field 'saveActionView' and method 'onSaveClicked'");
        target.saveActionView = Utils.castView(view, Ids.save_action, "field 'saveActionView'", ActionItemView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.edit_action, "field 'editActionView' and method 'onEditItemClicked'");
        target.editActionView = Utils.castView(view, Ids.edit_action, "field 'editActionView'", ActionItemView.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditItemClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.like_iv, "field 'likeIV' and method 'onLikeItemClicked'");
        target.likeIV = Utils.castView(view, Ids.like_iv, "field 'likeIV'", ImageView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeItemClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.hide_action, "field 'hideActionView' and method 'onHideItemClicked'");
        target.hideActionView = Utils.castView(view, Ids.hide_action, "field 'hideActionView'", ActionItemView.class);
        viewHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideItemClicked();
            }
        });
        view = Utils.findRequiredView(source, Ids.share_action, "field 'shareActionView' and method 'onShareItemClicked'");
        // No cast is needed because shareActionView is declared as a plain View in the dialog.
        target.shareActionView = view;
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareItemClicked();
            }
        });
        // Add-to-playlist, queue, play-next and ringtone have only click handlers, so their views
        // are kept here but never assigned to the dialog.
        viewAdd2Playlist = Utils.findRequiredView(source, Ids.add_to_playlist_action, "method 'onAdd2PlaylistClicked'");
        viewAdd2Playlist.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd2PlaylistClicked();
            }
        });
        viewAddQueue = Utils.findRequiredView(source, Ids.add_to_queue_action, "method 'onAddQueueClicked'");
        viewAddQueue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddQueueClicked();
            }
        });
        viewAddNextQueue = Utils.findRequiredView(source, Ids.play_next_action, "method 'onAddNextQueueClicked'");
        viewAddNextQueue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddNextQueueClicked();
            }
        });
        viewRing = Utils.findRequiredView(source, Ids.ringtone_action, "method 'onRingItemClicked'");
        viewRing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRingItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicActionDlg target = this.target;
        // Reading the field before nulling it makes a second unbind fail loudly instead of running
        // into null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musicCoverView = null;
        target.mNameTV = null;
        target.titleTV = null;
        target.removeInPlaylistActionView = null;
        target.mDownloadView = null;
        target.startRadioView = null;
        target.artistActionView = null;
        target.deleteActionView = null;
        target.saveActionView = null;
        target.editActionView = null;
        target.likeIV = null;
        target.hideActionView = null;
        target.shareActionView = null;

        viewRemoveInPlaylist.setOnClickListener(null);
        viewRemoveInPlaylist = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewStartRadio.setOnClickListener(null);
        viewStartRadio = null;
        viewArtist.setOnClickListener(null);
        viewArtist = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewHide.setOnClickListener(null);
        viewHide = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewAdd2Playlist.setOnClickListener(null);
        viewAdd2Playlist = null;
        viewAddQueue.setOnClickListener(null);
        viewAddQueue = null;
        viewAddNextQueue.setOnClickListener(null);
        viewAddNextQueue = null;
        viewRing.setOnClickListener(null);
        viewRing = null;
    }
}
