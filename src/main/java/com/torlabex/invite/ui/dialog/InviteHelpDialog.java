/*
 * Shows a cancelable help dialog whose action button fetches award info behind a loading dialog
 * and reports the outcome with a toast. A click runs onActionBtnClicked, then the fetch callback,
 * then postAwardResult, which moves the work to the UI thread, then showAwardResult. That last
 * step closes the loading dialog and either keeps this dialog open with an error toast or
 * dismisses it with a success toast.
 */
package com.torlabex.invite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.invite.model.AwardMemberInfo;
import com.dalmelia.lib.uitls.CommonUtils;

import helper.ContactUtils;

import toast.ToastUtils;

import res.R;

import award.AwardService;

import loading.LoadingDialog;

public class InviteHelpDialog extends Dialog {
    public InviteHelpDialog(Context context) {
        super(context);
        setContentView(R.layout.inviteHelpDialog);
        // Binding must come after setContentView, because the click handlers are attached to views
        // looked up in that layout.
        ButterKnife.bind(this);
        setCancelable(true);

        // The shorter screen side keeps the width the same in both orientations: a 1080 by 2340
        // screen gives 1080 * 0.8 = 864 pixels, and the cast drops any fraction.
        int screenWidth = Math.min(CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT); //调整大小
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.dialogBackground));
    }

    @OnClick
    public void onCloseItemClicked() {
        dismiss();
    }

    @OnClick
    public void onActionBtnClicked() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        AwardService.fetchAwardInfo(awardMemberInfo -> postAwardResult(loadingDialog, awardMemberInfo));
    }

    @OnClick
    public void onContactBtnClicked() {
        dismiss();
        ContactUtils.openContact(getContext());
    }

    private void postAwardResult(LoadingDialog loadingDialog, AwardMemberInfo memberInfo) {
        // The result is shown through runOnUiThread, so the dialog and toast calls run on the UI
        // thread whichever thread delivers the callback.
        CommonUtils.runOnUiThread(() -> showAwardResult(loadingDialog, memberInfo));
    }

    private void showAwardResult(LoadingDialog loadingDialog, AwardMemberInfo memberInfo) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (memberInfo == null) {
            ToastUtils.makeErrorToast(getContext(), R.string.inviteFailedText).show();
        } else {
            dismiss();
            ToastUtils.makeSuccessToast(getContext(), R.string.awardSuccessText).show();
        }
    }
}
