/*
 * Shows a non-cancelable dialog whose content is an HTML string resource with
 * AwardRules.MAX_INVITES filled in. The close button dismisses it; the action button dismisses it
 * and opens ShareGalvaLiaActivity.
 */
package com.torlabex.invite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import award.AwardRules;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.invite.ui.ShareGalvaLiaActivity;
import com.dalmelia.lib.uitls.CommonUtils;

import helper.HtmlTagHandler;

import res.R;

public class VipForeverTipDialog extends Dialog {
    @BindView
    TextView contentTV;

    public VipForeverTipDialog(Context context) {
        super(context);
        setContentView(R.layout.vipForeverTipDialog);
        ButterKnife.bind(this);
        setCancelable(false);

        // contentTV is only filled by ButterKnife.bind above, so this step must stay after binding
        // or setText would hit a null field.
        String contentText = context.getString(R.string.vipForeverText, String.valueOf(AwardRules.MAX_INVITES));
        contentTV.setText(Html.fromHtml(contentText, null, new HtmlTagHandler(16)));

        int screenWidth = Math.min(CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        // The width is 80% of the shorter screen side, so it does not change when the screen
        // rotates.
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
        Intent intent = new Intent(getContext(), ShareGalvaLiaActivity.class);
        getContext().startActivity(intent);
    }
}
