/*
 * Shows a non-cancelable tip dialog, 80% of the shorter screen side wide. Its close button only
 * dismisses it; its action button dismisses it and opens InviteActivity.
 */
package com.torlabex.invite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.invite.ui.InviteActivity;
import com.dalmelia.lib.uitls.CommonUtils;

import res.R;

public class RemoveAdTipDialog extends Dialog {
    public RemoveAdTipDialog(Context context) {
        super(context);
        setContentView(R.layout.removeAdTipDialog);
        ButterKnife.bind(this);
        // Because it is not cancelable, back presses and outside taps leave it open, and only the
        // two buttons close it.
        setCancelable(false);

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
        dismiss();
        Intent intent = new Intent(getContext(), InviteActivity.class);
        getContext().startActivity(intent);
    }
}
