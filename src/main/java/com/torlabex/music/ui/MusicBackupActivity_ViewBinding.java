/*
 * Looks up the views of a MusicBackupActivity layout and stores them in the activity's fields,
 * then wires the cloud and sync rows to the activity's click handlers. The constructor needs an
 * inflated source view. unbind reverses the binding once, clearing every field and listener so the
 * activity no longer holds the views. The two row views are kept in this object only so that
 * unbind can detach their listeners.
 */
package com.torlabex.music.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmelia.lib.widget.SettingItemView;
import com.galvalia.music.base.ui.view.DataItemView;
import com.mp4mp3.R;

/**
 * Binds the account, count, switch and progress views of MusicBackupActivity and its cloud and
 * sync items.
 */
public class MusicBackupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private MusicBackupActivity target;
    private View cloudView;
    private View syncView;

    public MusicBackupActivity_ViewBinding(MusicBackupActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or has the wrong type,
        // and the quoted text names the field in that error.
        target.backupStatusIV = Utils.findRequiredViewAsType(source, R.id.backupStatusIV, "field 'backupStatusIV'", ImageView.class);
        target.mPlaylistDataItemView = Utils.findRequiredViewAsType(source, R.id.playlistDataItemView, "field 'mPlaylistDataItemView'", DataItemView.class);
        target.mMusicDataItemView = Utils.findRequiredViewAsType(source, R.id.musicDataItemView, "field 'mMusicDataItemView'", DataItemView.class);
        target.mBackupItemView = Utils.findRequiredViewAsType(source, R.id.musicBackupItemView, "field 'mBackupItemView'", SettingItemView.class);
        // mLoadingView is typed as a plain View, so no type check is made for it.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", TextView.class);
        cloudView = Utils.findRequiredView(source, R.id.musicCloudItem, "method 'onCloudItemClicked'");
        // DebouncingOnClickListener passes only the first of several quick clicks to doClick, so a
        // double tap does not run the handler twice.
        cloudView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloudItemClicked();
            }
        });
        syncView = Utils.findRequiredView(source, R.id.musicSyncItem, "method 'onSyncItemClicked'");
        syncView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicBackupActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.backupStatusIV = null;
        target.mPlaylistDataItemView = null;
        target.mMusicDataItemView = null;
        target.mBackupItemView = null;
        target.mLoadingView = null;
        target.mProgressBar = null;
        target.avatarIV = null;
        target.nameTV = null;
        target.emailTV = null;

        // Each listener is removed before its reference is dropped, so the rows stop calling into
        // the activity.
        cloudView.setOnClickListener(null);
        cloudView = null;
        syncView.setOnClickListener(null);
        syncView = null;
    }
}
