/*
 * Shows a confirmation panel for a batch of reverted chat messages. update vibrates, logs a show
 * event and fills the panel with the contacts' names and the message count, plus the avatar when
 * there is a single contact. OK passes the stored list to RevertHelper.revertMessages and then
 * notifies the listener; Cancel only notifies it. update has to run before OK, since OK uses the
 * list that showInfo keeps.
 */
package com.torlabex.whatsapp.unseen.ui.view;

import data.ChatMsgInfo;
import data.ContactInfo;
import data.ContactRepository;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helper.EventTracker;
import helper.RevertHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unseen.UnseenEvents;
import unseen.AvatarRes;
import unseen.UnseenLayouts;
import unseen.UnseenStrings;

import image.ImageLoader;

public class RevertView extends LinearLayout {

    /**
     * These three fields are filled by RevertView_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    @BindView
    ImageView mAvatarTV;
    @BindView
    TextView mTimeTV;
    @BindView
    TextView mDeletedInfoTV;

    private List<ChatMsgInfo> mChatMsgInfoList;
    private ActionListener mListener;

    public RevertView(Context context) {
        this(context, null);
    }

    public RevertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(UnseenLayouts.REVERT_VIEW, this);
        // Binding must follow inflation, because the lookups need the inflated children.
        ButterKnife.bind(this);

        // The time shown is when the view was built, in the default locale's time format, not a
        // time taken from the messages.
        DateFormat format = DateFormat.getTimeInstance();
        mTimeTV.setText(format.format(new Date()));
    }

    @OnClick
    public void onCancelBtnClicked() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @OnClick
    public void onOkBtnClicked() {
        // Runs even with no listener set; if update was never called, the list passed is null.
        RevertHelper.revertMessages(getContext(), mChatMsgInfoList);
        if (mListener != null) {
            mListener.onOk();
        }
    }

    public void update(List<ChatMsgInfo> revertList) {
        // 手机震动
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Buzzes for 200 ms before the panel content is filled.
        v.vibrate(200);

        // 记录出现
        EventTracker.getInstance().sendEvent(getContext(), UnseenEvents.REVERT_SHOW);

        // 展示信息
        showInfo(revertList);
    }

    private void showInfo(List<ChatMsgInfo> revertList) {
        // Kept for onOkBtnClicked, which reverts exactly this list.
        mChatMsgInfoList = revertList;

        // The set drops duplicate contact ids, so three messages from one contact count as one
        // contact; null entries are skipped.
        Set<Long> contactIds = new HashSet<>();
        for (ChatMsgInfo chatMsgInfo : revertList) {
            if (chatMsgInfo != null) {
                contactIds.add(chatMsgInfo.contactId);
            }
        }

        // The avatar is loaded only when all messages share one contact; its id is read from the
        // collected set.
        if (contactIds.size() == 1) {
            Long contactId = contactIds.iterator().next();
            ContactInfo contactInfo = ContactRepository.getContact(contactId);
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.avatarUrl)) {
                ImageLoader.with(this).load(contactInfo.avatarUrl).placeholder(AvatarRes.PLACEHOLDER).into(mAvatarTV);
            }
        }

        // Names are joined with commas, leaving out contacts missing from the repository. The
        // trailing comma is cut below, e.g. 'A,B,' becomes 'A,B'.
        StringBuffer sbf = new StringBuffer();
        for (Long contactId : contactIds) {
            ContactInfo contactInfo = ContactRepository.getContact(contactId);
            if (contactInfo != null) {
                sbf.append(contactInfo.name + ",");
            }
        }
        String names = "";
        if (sbf.length() > 0) {
            names = sbf.substring(0, sbf.length() - 1);
        }
        // The count is the full list size, including null entries and repeat messages from one
        // contact; names may be empty when no contact was found.
        mDeletedInfoTV.setText(getContext().getString(UnseenStrings.DELETED_INFO, names, revertList.size()));
    }

    /**
     * Holds a single listener: a later call replaces it, and null clears it.
     */
    public void setOnActionListener(ActionListener l) {
        mListener = l;
    }

    public interface ActionListener {
        void onCancel();

        void onOk();
    }
}
