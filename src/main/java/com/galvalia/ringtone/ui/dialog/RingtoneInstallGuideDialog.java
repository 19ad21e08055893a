/*
 * Shows a dialog that tells the user to install a target app, with three buttons. The action
 * button dismisses the dialog and then notifies an optional listener. The close button only
 * dismisses. The install button dismisses and opens the target package's market page in the Play
 * Store app, with a "t=guide" parameter appended. The user can't cancel the dialog with back or an
 * outside tap. ButterKnife.bind attaches the click handlers through
 * RingtoneInstallGuideDialog_ViewBinding.
 */
package com.galvalia.ringtone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmelia.lib.uitls.AppUtils;

import helper.AppHelper;
import helper.MarketHelper;

import java.util.HashMap;
import java.util.Map;

import ringtoneres.RingtoneDrawable;
import ringtoneres.RingtoneLayout;

public class RingtoneInstallGuideDialog extends Dialog {

    public RingtoneInstallGuideDialog(Context context) {
        super(context);
        setContentView(RingtoneLayout.dialogRingtoneInstallGuide);
        ButterKnife.bind(this);

        setCancelable(false);

        // The width is based on the shorter screen side, so it is the same in portrait and
        // landscape. For example, 1080x2340 gives 1080, so the dialog is 864 px wide.
        int screenW = Math.min(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
        getWindow().setLayout((int) (screenW * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        getWindow().setBackgroundDrawable(context.getDrawable(RingtoneDrawable.dialogBackground));
    }

    /**
     * This field is optional; while it is null, the action button only dismisses the dialog.
     */
    private OnActionListener actionListener;
    public void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    @OnClick
    public void onActionBtnClicked() {
        // The dialog is dismissed before the listener runs, so anything the listener shows appears
        // without this dialog on top.
        dismiss();

        if(actionListener != null) {
            actionListener.onAction();
        }
    }

    @OnClick
    public void onCloseBtnClicked() {
        dismiss();
    }

    @OnClick
    public void onInstallBtnClicked() {
        dismiss();

        Map<String, String> params = new HashMap<>();
        params.put("t", "guide");
        // The market URL for the target package gets the map's parameters appended, giving a link
        // that carries t=guide.
        String deepLink = AppHelper.appendUrlParams(MarketHelper.buildMarketUrl(MarketHelper.getTargetPackage(getContext())), params);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The dialog's context need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(deepLink));
        // Setting the package restricts the ACTION_VIEW intent to the Play Store app instead of
        // any handler of the URL.
        intent.setPackage("com.android.vending");
        AppUtils.startActivitySafely(getContext(), intent);
    }

    public interface OnActionListener {
        void onAction();
    }
}
