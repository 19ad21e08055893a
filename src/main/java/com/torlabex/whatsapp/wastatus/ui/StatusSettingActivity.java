/*
 * Shows the status settings screen: five chat rows whose enabled state depends on a per-key check,
 * and a sync row whose description reflects the stored sync value. Toggling any chat row sends a
 * local broadcast that a setting changed. Picking a sync option writes it through SyncSettings and
 * refreshes the row text. The sync label and value arrays come from resources and are matched by
 * index, so they must share order and length.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dalmelia.lib.widget.SettingItemView;

import status.StatusLayouts;
import status.StatusStrings;
import status.SyncOptions;

import statusutils.WaStatusUtils;

import sync.SyncSettings;

import base.AppContext;
import base.BaseActivity;
import base.SettingKeys;

import broadcast.LocalBroadcaster;

import utils.AppUtils;
import utils.DialogUtils;

public class StatusSettingActivity extends BaseActivity {

    /**
     * Holds the five rows in CHAT_ITEM_1 to CHAT_ITEM_5 order; onCreate pairs them by index with
     * its title and key arrays.
     */
    @BindViews
    SettingItemView[] mChatItemSettings;
    @BindView
    SettingItemView mSyncItemView;

    /**
     * Maps KEY_1 to VALUE_1 and KEY_2 to VALUE_2; any other string, null included, comes back
     * unchanged.
     */
    private static String normalizeValue(String value) {
        if (SettingKeys.Values.KEY_1.equals(value)) {
            return SettingKeys.Values.VALUE_1;
        }
        if (SettingKeys.Values.KEY_2.equals(value)) {
            return SettingKeys.Values.VALUE_2;
        }
        return value;
    }

    private String getSyncText() {
        // The labels are indexed by the position found in the values array, so both arrays must
        // line up.
        return getResources().getStringArray(SyncOptions.LABELS)[getSelectedIndex()];
    }

    /**
     * Returns the position of the stored sync value in the values array. When no entry matches, it
     * returns 1, so the second label is shown and preselected. E.g. values {a,b,c} with stored
     * value b gives 1, and so does a value not in the list.
     */
    private int getSelectedIndex() {
        final int[] values = getResources().getIntArray(SyncOptions.VALUES);
        final int currentValue = SyncSettings.getValue();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == currentValue) {
                return i;
            }
        }
        return 1;
    }

    /**
     * KEY_1 and KEY_2 are checked as sync switches after mapping to their paired value; any other
     * key is looked up as an installed app package.
     */
    public static boolean isSettingEnabled(Context context, String key) {
        if (SettingKeys.Values.KEY_1.equals(key) || SettingKeys.Values.KEY_2.equals(key)) {
            return WaStatusUtils.isSyncEnabled(normalizeValue(key));
        }

        return AppUtils.isInstalled(context, key);
    }

    private void showSyncDialog() {
        final int[] values = getResources().getIntArray(SyncOptions.VALUES);
        final String[] labels = getResources().getStringArray(SyncOptions.LABELS);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StatusStrings.SYNC_DIALOG_TITLE);
        builder.setNegativeButton(android.R.string.cancel, null);
        // which is the tapped position, used to index the same values array that the labels were
        // paired with.
        builder.setSingleChoiceItems(labels, getSelectedIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SyncSettings.setValue(values[which]);
                mSyncItemView.setDescription(getSyncText());
                dialog.dismiss();
            }
        });

        // The negative button has no listener, so cancel just closes the dialog and keeps the
        // stored value.
        DialogUtils.show(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StatusLayouts.SETTING);
        setToolbarTitle(StatusStrings.SETTING_TITLE);

        // 聊天设置项
        final int[] chatItemText = new int[]{
                StatusStrings.CHAT_ITEM_1_TITLE,
                StatusStrings.CHAT_ITEM_2_TITLE,
                StatusStrings.CHAT_ITEM_3_TITLE,
                StatusStrings.CHAT_ITEM_4_TITLE,
                StatusStrings.CHAT_ITEM_5_TITLE
        };
        // These keys line up by index with chatItemText and the bound rows. The loop runs over the
        // bound row count, so both arrays need at least that many entries.
        String[] packages = new String[]{
                SettingKeys.Values.VALUE_1,
                SettingKeys.Values.VALUE_2,
                SettingKeys.Values.VALUE_3,
                SettingKeys.Values.KEY_1,
                SettingKeys.Values.KEY_2,
        };
        for (int i = 0; i < mChatItemSettings.length; ++i) {
            mChatItemSettings[i].setItemTitle(getString(chatItemText[i]));

            mChatItemSettings[i].setEnabled(isSettingEnabled(this, packages[i]));
            // Rows at index 3 and 4 are switched to visible only when their check passes; this
            // loop never hides a row.
            if (i > 2 && mChatItemSettings[i].isEnabled()) {
                mChatItemSettings[i].setVisibility(View.VISIBLE);
            }
            // The broadcast carries no extras, so receivers must read the new state themselves.
            mChatItemSettings[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Intent intent = new Intent();
                    intent.setAction("com.torlabex.status.setting.changed");
                    LocalBroadcaster.getInstance(AppContext.getContext()).sendBroadcast(intent);
                }
            });
        }

        // 自动同步文本
        mSyncItemView.setDescription(getSyncText());
    }

    @OnClick
    public void onSyncItemClicked() {
        showSyncDialog();
    }
}
