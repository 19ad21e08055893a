/*
 * Connects StickerBackupActivity's bound fields and click handlers to views in its inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. It
 * attaches debounced click listeners that send the account row to onLoginItemClicked and the sync
 * row to onSyncItemClicked. unbind undoes all of this and may run only once per instance.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlabex.whatsapp.stickers.ui.view.SDataItemView;
import com.dalmelia.lib.widget.SettingItemView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.AppIds;

public class StickerBackupActivity_ViewBinding implements Unbinder {
    private StickerBackupActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View view7f080026;
    private View view7f080041;

    public StickerBackupActivity_ViewBinding(final StickerBackupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type. The quoted text names the field in that failure's message.
        target.mPackDataItemView = Utils.findRequiredViewAsType(source, AppIds.PACK_DATA_ITEM, "field 'mPackDataItemView'", SDataItemView.class);
        target.mStickerDataItemView = Utils.findRequiredViewAsType(source, AppIds.STICKER_DATA_ITEM, "field 'mStickerDataItemView'", SDataItemView.class);
        target.mBackupItemView = Utils.findRequiredViewAsType(source, AppIds.BACKUP_ITEM, "field 'mBackupItemView'", SettingItemView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, AppIds.PROGRESS_BAR, "field 'mProgressBar'", ProgressBar.class);
        target.avatarIV = Utils.findRequiredViewAsType(source, AppIds.AVATAR, "field 'avatarIV'", ImageView.class);
        target.backupStatusIV = Utils.findRequiredViewAsType(source, AppIds.BACKUP_STATUS, "field 'backupStatusIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, AppIds.NAME_TEXT, "field 'nameTV'", TextView.class);
        target.emailTV = Utils.findRequiredViewAsType(source, AppIds.EMAIL_TEXT, "field 'emailTV'", TextView.class);
        // The account view is both a field and a click target, so it is found once and then cast
        // separately for the field.
        view = Utils.findRequiredView(source, AppIds.ACCOUNT_VIEW, "field 'accountVG' and method 'onLoginItemClicked'");
        target.accountVG = Utils.castView(view, AppIds.ACCOUNT_VIEW, "field 'accountVG'", ViewGroup.class);
        view7f080026 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not start
        // the login flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginItemClicked();
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, AppIds.LOADING_VIEW, "field 'mLoadingView'");
        // The sync row is bound only to a method and is never stored on the activity.
        view = Utils.findRequiredView(source, AppIds.SYNC_ITEM, "method 'onSyncItemClicked'");
        view7f080041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSyncItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StickerBackupActivity target = this.target;
        // target is nulled right after this check, so a second unbind call reaches the throw
        // instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPackDataItemView = null;
        target.mStickerDataItemView = null;
        target.mBackupItemView = null;
        target.mProgressBar = null;
        target.avatarIV = null;
        target.backupStatusIV = null;
        target.nameTV = null;
        target.emailTV = null;
        target.accountVG = null;
        target.mLoadingView = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listener classes captured.
        view7f080026.setOnClickListener(null);
        view7f080026 = null;
        view7f080041.setOnClickListener(null);
        view7f080041 = null;
    }
}
