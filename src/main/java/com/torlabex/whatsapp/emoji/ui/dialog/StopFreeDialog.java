/*
 * Shows the app's icon in a non-cancelable dialog. The action button opens the member page through
 * MemberHelper and then dismisses; the close button only dismisses. Unlike the shortcut dialogs,
 * dismissing does not finish any activity.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp4mp3.R;
import com.dalmelia.biz.combine.member.MemberHelper;

import common.UiHelper;

public class StopFreeDialog extends Dialog {

    @BindView
    ImageView appIconIV;

    public StopFreeDialog(Context context) {
        super(context);
        setContentView(R.layout.wa_stop_free_dialog);
        ButterKnife.bind(this);

        // Only the two buttons close it.
        setCancelable(false);
        int rateWidth = Math.min(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context));
        // 90% of the shorter side, e.g. 1080 px gives 972 px.
        getWindow().setLayout((int) (rateWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            // Looks up the app's own icon; if the lookup throws, the exception is swallowed and
            // the view keeps whatever its layout sets.
            appIconIV.setImageDrawable(context.getPackageManager().getApplicationIcon(context.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
        }
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.base_window_bg));
    }

    @OnClick
    public void onRateBtnClicked() {
        // The page is opened before dismissing, using the dialog's context.
        MemberHelper.openMemberPage(getContext());
        dismiss();
    }


    @OnClick
    public void onCloseItemClicked() {
        dismiss();
    }
}
