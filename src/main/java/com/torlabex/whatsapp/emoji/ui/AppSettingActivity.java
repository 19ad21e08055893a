/*
 * Lock settings screen that shows the current lock type, offers to set or change the code, and
 * holds a battery whitelist entry that stays hidden. refreshLockState reads the stored type name
 * from lockTypeItem and maps it to index 0 (Pattern) or 1 (PIN). It picks the set or change title
 * by whether a code is stored under that name, then writes the description. It runs at creation
 * and again when request 1000 returns RESULT_OK, which also shows a toast. onDestroy releases the
 * shared LockController.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mp4mp3.R;
import com.dalmelia.lib.widget.SettingItemView;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.AppVersion;
import unnamed.BaseActivity;
import unnamed.ByteUtils;
import unnamed.CheckTouchListener;
import unnamed.LockController;
import unnamed.OnCheckChangedListener;
import unnamed.PrefsUtils;
import unnamed.SettingClickListener;
import unnamed.ToastUtils;

public class AppSettingActivity extends BaseActivity implements OnCheckChangedListener {
    public static final int DEFAULT_VALUE;
    /**
     * Stays -1 until refreshLockState runs, then always 0 or 1, and is used as an index into both
     * name arrays.
     */
    public int lockType = -1;
    public SettingItemView lockTypeItem;
    public SettingItemView changePwdItem;
    public SettingItemView whiteListItem;
    public View batteryItem;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_app_set_activity);
        int lockTypeItemId = NPFog.d(2114462906);
        lockTypeItem = findViewById(lockTypeItemId);
        changePwdItem = findViewById(R.id.changePWDItem);
        whiteListItem = findViewById(R.id.whiteListItemView);
        batteryItem = findViewById(lockTypeItemId);
        batteryItem.setOnClickListener(new SettingClickListener(this, AppSettingActivity.DEFAULT_VALUE));
        changePwdItem.setOnClickListener(new SettingClickListener(this, 1));
        whiteListItem.setOnClickListener(new SettingClickListener(this, 2));
        setToolbarTitle(R.string.action_setting);
        refreshLockState();

        ((PowerManager) this.getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName());
        whiteListItem.setVisibility(View.GONE);
        whiteListItem.setCheckTouchListener(new CheckTouchListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LockController.getInstance(this).release();
    }

    public final void refreshLockState() {
        String[] valueStrings = {"Pattern", "PIN"};
        String defaultValue = valueStrings[AppSettingActivity.DEFAULT_VALUE];
        // The stored name falls back to "Pattern" when nothing has been saved.
        String lockTypeName = lockTypeItem.getStringValue(defaultValue);
        int index = 0;
        // A name that matches nothing, such as "Face", leaves index at 0, so lockType always stays
        // within both arrays.
        for (int i = 0; i < valueStrings.length; i++) {
            if (valueStrings[i].equals(lockTypeName)) {
                index = i;
                break;
            }
        }
        lockType = index;

        String defaultPwd = "";
        // The code is stored under the type name itself, such as "PIN" for type 1. A missing or
        // empty value gives the set title instead of the change title.
        String pass = PrefsUtils.getString(valueStrings[lockType], defaultPwd);
        if (!TextUtils.isEmpty(pass)) {
            changePwdItem.setItemTitle(getString(R.string.change_pin));
        } else {
            changePwdItem.setItemTitle(getString(R.string.set_pin));
        }

        // The order must match valueStrings so that lockType picks the label for the same type.
        String[] lockValue = new String[] {
                getString(R.string.lock_type_pattern),
                getString(R.string.lock_type_pin)
        };
        lockTypeItem.setDescription(getString(R.string.lock_current_used, lockValue[lockType]));
    }

    @Override
    public final void onCheckChanged(int on) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the display unchanged.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                refreshLockState();
                Context context = AppUtils.getContext();
                Typeface defaultTypeface = ToastUtils.defaultTypeface;
                ToastUtils.makeToast(context, Toast.LENGTH_SHORT, context.getString(R.string.code_set)).show();
            }
        }
    }

    public final void openPermissionSettings() {
        Intent intent;
        // The action is computed only while the static AppVersion.intentAction is empty, and later
        // calls reuse the stored value.
        if (TextUtils.isEmpty(AppVersion.intentAction)) {
            byte[] bytes = ByteUtils.toBytes("");
            AppVersion.intentAction = new String(bytes);
        }

        intent = new Intent(AppVersion.intentAction);
        // The package: URI names this app, so the opened screen is about this package.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
