/*
 * Binds GifBackupActivity's views from the source layout and wires two click targets. accountVG is
 * both a field and the trigger for onLoginItemClicked. syncItem has no field and only triggers
 * onSyncItemClicked. Both click listeners are DebouncingOnClickListener, which drops taps that
 * come too quickly after one another. The clicked views are kept in accountClickView and
 * syncClickView so unbind can detach their listeners.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlabex.whatsapp.gif.ui.view.GIFDataItemView;
import com.dalmelia.lib.widget.SettingItemView;

import wd.ViewIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class GifBackupActivity_ViewBinding implements Unbinder {
    private GifBackupActivity target;

    private View accountClickView;
    private View syncClickView;

    public GifBackupActivity_ViewBinding(GifBackupActivity target, View source) {
        this.target = target;

        target.mPackDataItemView = Utils.findRequiredViewAsType(source, ViewIds.packDataItemView, "field 'mPackDataItemView'", GIFDataItemView.class);
        target.mGifDataItemView = Utils.findRequiredViewAsType(source, ViewIds.gifDataItemView, "field 'mGifDataItemView'", GIFDataItemView.class);
        target.mBackupItemView = Utils.findRequiredViewAsType(source, ViewIds.backupItemView, "field 'mBackupItemView'", SettingItemView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.avatarIV = Utils.findRequiredViewAsType(source, ViewIds.avatarIV, "field 'avatarIV'", ImageView.class);
        target.backupStatusIV = Utils.findRequiredViewAsType(source, ViewIds.backupStatusIV, "field 'backupStatusIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, ViewIds.nameTV, "field 'nameTV'", TextView.class);
        target.emailTV = Utils.findRequiredViewAsType(source, ViewIds.emailTV, "field 'emailTV'", TextView.class);

        View view;
        // One lookup serves both the field and the click handler; the description string names
        // both so a missing id reports both uses.
        view = Utils.findRequiredView(source, ViewIds.accountVG, "field 'accountVG' and method 'onLoginItemClicked'");
        // castView checks that the view found is a ViewGroup before assigning the field.
        target.accountVG = Utils.castView(view, ViewIds.accountVG, "field 'accountVG'", ViewGroup.class);
        accountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginItemClicked();
            }
        });
        // Stored as a plain View because the activity only toggles its visibility.
        target.mLoadingView = Utils.findRequiredView(source, ViewIds.loadingView, "field 'mLoadingView'");

        // Bound only for its click; no activity field refers to this view.
        view = Utils.findRequiredView(source, ViewIds.syncItem, "method 'onSyncItemClicked'");
        syncClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSyncItemClicked();
            }
        });
    }

    /**
     * Nulls every field, then removes both click listeners so the views can no longer call into
     * the activity. A second call throws before reaching the listener views, which are null by
     * then.
     */
    @Override
    public void unbind() {
        GifBackupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPackDataItemView = null;
        target.mGifDataItemView = null;
        target.mBackupItemView = null;
        target.mProgressBar = null;
        target.avatarIV = null;
        target.backupStatusIV = null;
        target.nameTV = null;
        target.emailTV = null;
        target.accountVG = null;
        target.mLoadingView = null;

        accountClickView.setOnClickListener(null);
        accountClickView = null;
        syncClickView.setOnClickListener(null);
        syncClickView = null;
    }
}
