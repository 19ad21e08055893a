package com.dalmelia.library.base.update;

import android.os.Bundle;
import android.widget.TextView;

import com.mp4mp3.R;

import base.BaseActivity;
import unnamed.UpgradeHelper;

/**
 * Tells that this version no longer works and offers the upgrade.
 */
public class OfflineUpgradeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_upgrade);
        findViewById(R.id.upgrade_btn).setOnClickListener(v -> UpgradeHelper.showUpgrade(this, true));
    }
}
