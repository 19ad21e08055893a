/*
 * Offers to add a launcher shortcut for the music side in a non-cancelable dialog that needs an
 * Activity context. The action button enables the component, shows a success toast, dismisses, and
 * records an event. The close button only dismisses. The dismiss override is the single exit path,
 * which ties every close to the host activity.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlabex.whatsapp.emoji.ui.MusicLaunchActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp4mp3.R;

import tracking.EventTracker;

import toast.ToastHelper;

import common.UiHelper;

/**
 * Enables the MusicLaunchActivity component. Every way of closing this dialog also finishes the
 * host activity.
 */
public class AddMusicShortcutDialog extends Dialog {
    /**
     * Cast from the constructor's context, so passing a non-Activity context fails with
     * ClassCastException.
     */
    Activity activity;

    @BindView
    TextView mTitleTV;

    public AddMusicShortcutDialog(Context context) {
        super(context);
        activity = (Activity) context;

        setContentView(R.layout.wa_add_music_shortcut_dialog);
        ButterKnife.bind(this);

        // Back presses and outside taps do nothing, so the two buttons are the only way out.
        setCancelable(false);
        // Fills the add_shortcut_desc format with the music_app_name string.
        mTitleTV.setText(context.getString(R.string.add_shortcut_desc, context.getString(R.string.music_app_name)));
        int rateWidth = Math.min(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context));
        // For example, 720 x 1280 px gives 720 * 0.8 = 576 px wide.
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
        ComponentName componentName = new ComponentName(activity, MusicLaunchActivity.class);
        // DONT_KILL_APP keeps the app's process alive while the component state changes.
        activity.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        ToastHelper.makeSuccess(activity, R.string.tip_added).show();
        dismiss();

        // Tracked after dismiss has already asked the activity to finish; this method still runs
        // to the end.
        EventTracker.track("add music shortcut completed");
    }


    @OnClick
    public void onCloseItemClicked() {
        dismiss();
    }
}
