/*
 * Handles a broadcast that carries a list of chat messages and passes it to the revert dialog; any
 * other action, or an intent without the list, is ignored.
 */
package com.torlabex.whatsapp.unseen.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.ChatMsgInfo;

import helper.RevertHelper;

import java.util.ArrayList;

public class RevertReceiver extends BroadcastReceiver {

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.torlabex.unseen.action.revert.show".equals(action)) {
            // Only the list type is checked at runtime; element types are not, so the sender must
            // put an ArrayList of ChatMsgInfo under this key.
            ArrayList<ChatMsgInfo> msgInfoList = (ArrayList<ChatMsgInfo>) intent.getSerializableExtra("data");
            if (msgInfoList != null) {
                RevertHelper.showRevertDialog(context, msgInfoList);
            }
        }
    }
}
