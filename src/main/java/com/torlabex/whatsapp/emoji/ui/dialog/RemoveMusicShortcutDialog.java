/*
 * Removes the music launcher shortcut. It mirrors the add dialog: non-cancelable, Activity context
 * required, and dismiss overridden to finish the host. The action button disables the component,
 * shows a "deleted" toast, and dismisses; the close button only dismisses. It binds no views and
 * tracks no event.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.torlabex.whatsapp.emoji.ui.MusicLaunchActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp4mp3.R;

import toast.ToastHelper;

import common.UiHelper;

/**
 * Disables the MusicLaunchActivity component. As with adding, closing this dialog finishes the
 * host activity.
 */
public class RemoveMusicShortcutDialog extends Dialog {
    Activity activity;

    public RemoveMusicShortcutDialog(Context context) {
        super(context);
        // A non-Activity context throws ClassCastException here.
        activity = (Activity) context;

        setContentView(R.layout.wa_remove_music_shortcut_dialog);
        ButterKnife.bind(this);

        // Only the two buttons can close it.
        setCancelable(false);
        int rateWidth = Math.min(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context));
        // 80% of the shorter screen side, e.g. 1080 px gives 864 px.
        getWindow().setLayout((int) (rateWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.base_window_bg));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        activity.finish();
    }

    @OnClick
    public void onRateBtnClicked() {
        ComponentName componentName = new ComponentName(getContext(), MusicLaunchActivity.class);
        // Disabling uses the dialog's own context rather than the stored activity; DONT_KILL_APP
        // keeps the process running.
        getContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        ToastHelper.makeSuccess(getContext(), R.string.deleted).show();
        // Runs after the toast, so the toast is shown before the host activity finishes.
        dismiss();
    }


    @OnClick
    public void onCloseItemClicked() {
        dismiss();
    }
}
