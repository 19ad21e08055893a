/*
 * Shows a non-cancelable dialog summarizing VIP status from cached award info. It formats the
 * invited user count from InviteManager, plus the total, consumed and remaining VIP days from
 * AwardMemberInfo, into an HTML string resource. Nothing is fetched here, so the dialog shows
 * content only if award info was cached earlier. The action button dismisses it and opens
 * ShareGalvaLiaActivity.
 */
package com.torlabex.invite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import award.AwardService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.invite.model.AwardMemberInfo;
import com.torlabex.invite.ui.ShareGalvaLiaActivity;
import com.torlabex.invite.util.InviteManager;
import com.dalmelia.lib.uitls.CommonUtils;

import helper.HtmlTagHandler;

import res.R;

public class VipStatusTipDialog extends Dialog {
    @BindView
    TextView contentTV;
    public VipStatusTipDialog(Context context) {
        super(context);
        setContentView(R.layout.vipStatusTipDialog);
        ButterKnife.bind(this);
        setCancelable(false);

        // Without cached info, the dialog dismisses itself and returns before showVipStatus and
        // window sizing, so contentTV is left unfilled.
        AwardMemberInfo memberInfo = AwardService.getCachedAwardInfo();
        if (memberInfo == null) {
            dismiss();
            return;
        }
        showVipStatus(memberInfo);

        int screenWidth = Math.min(CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT); //调整大小
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.dialogBackground));
    }

    private void showVipStatus(AwardMemberInfo awardMemberInfo) {
        int shareNum = InviteManager.getInvitedUserCount();
        int usedDays = awardMemberInfo.getConsumedDays();
        int restDays = awardMemberInfo.getRemainDays();
        int totalDays = awardMemberInfo.getTotalVipDays();
        // The format arguments go in the order invited count, total days, used days, remaining
        // days, and must match the placeholder order in vipStatusText.
        String contentText = getContext().getString(R.string.vipStatusText, String.valueOf(shareNum), String.valueOf(totalDays), String.valueOf(usedDays), String.valueOf(restDays));
        contentTV.setText(Html.fromHtml(contentText, null, new HtmlTagHandler(16)));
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
