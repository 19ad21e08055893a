/*
 * Shows a non-cancelable dialog describing the user's invite reward, filled from AwardMemberInfo
 * in one of three forms: lifetime membership, award reached, or progress toward the next stage.
 * Every close path goes through the overridden dismiss, which also finishes whatever activity
 * ActivityTracker reports as topmost.
 */
package com.torlabex.invite.ui.dialog;

import android.app.Activity;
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

import com.torlabex.invite.model.AwardMemberInfo;
import com.torlabex.invite.ui.InviteActivity;
import com.torlabex.invite.util.InviteManager;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.CommonUtils;

import helper.ActivityTracker;
import helper.HtmlTagHandler;

import res.R;

public class ShowGotVIPDialog extends Dialog {
    @BindView
    TextView mContentTV;

    @BindView
    TextView titleTV;

    public ShowGotVIPDialog(Context context, AwardMemberInfo memberInfo) {
        super(context);
        setContentView(R.layout.showGotVipDialog);
        ButterKnife.bind(this);
        setCancelable(false);

        // With no member info, the dialog is dismissed before it is ever shown and window sizing
        // is skipped. Through the override, that dismiss still finishes the top activity.
        if (memberInfo == null) {
            dismiss();
            return;
        }

        showContent(context, memberInfo);

        int screenWidth = Math.min(CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        getWindow().setLayout((int) (screenWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT); //调整大小
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.dialogBackground));
    }

    private void showContent(Context context, AwardMemberInfo memberInfo) {
        // Branch order matters: a lifetime member gets the lifetime text even when the award count
        // is also reached. The lifetime and reached texts take the count from InviteManager, while
        // the progress text uses memberInfo.invitedUserCount.
        if (memberInfo.isLifeMembership()) {
            mContentTV.setText(Html.fromHtml(context.getString(R.string.lifeMembershipText, String.valueOf(InviteManager.getInvitedUserCount())), null, new HtmlTagHandler(16)));
        } else if (AwardRules.isAwardReached(memberInfo.invitedUserCount)) {
            String text = context.getString(R.string.inviteProgressText, String.valueOf(InviteManager.getInvitedUserCount()));
            // When the config supports ad removal, the reached text is replaced by the remove-ad
            // wording, which carries the same count.
            if (Framework.getConfig().supportRemoveAd()) {
                text = context.getString(R.string.removeAdProgressText, String.valueOf(InviteManager.getInvitedUserCount()));
            }

            mContentTV.setText(Html.fromHtml(text, null, new HtmlTagHandler(16)));
        } else {
            titleTV.setText(R.string.vipTitleText);

            String stageCount = "" + AwardRules.getStageIndex(memberInfo.invitedUserCount);
            String restCount = "" + AwardRules.getStageProgress(memberInfo.invitedUserCount);
            // leftCount is the number of invites still missing before MAX_INVITES, worked out from
            // the member info count rather than InviteManager's.
            String leftCount = "" + (AwardRules.MAX_INVITES - memberInfo.invitedUserCount);
            mContentTV.setText(Html.fromHtml(context.getString(R.string.progressText, "" + memberInfo.invitedUserCount, stageCount, restCount, leftCount), null, new HtmlTagHandler(16)));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick
    public void onCloseClicked() {
        dismiss();
    }

    @OnClick
    public void onRateBtnClicked() {
        // InviteActivity is started before dismiss runs, and dismiss then finishes the activity
        // the tracker reports on top.
        Intent intent = new Intent(getContext(), InviteActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }
}
