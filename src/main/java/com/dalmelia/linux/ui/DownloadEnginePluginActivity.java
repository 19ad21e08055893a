package com.dalmelia.linux.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalmelia.lib.uitls.Utils;
import com.mp4mp3.R;

import base.BaseActivity;
import helper.MarketHelper;

/**
 * Shown when the engine download failed: the engine comes with the sibling downloader app, which
 * its button opens in the Play Store.
 */
public class DownloadEnginePluginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_engine_plugin);
        findViewById(R.id.engine_plugin_install_btn).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(MarketHelper.buildMarketUrl(MarketHelper.getTargetPackage(this))));
            intent.setPackage("com.android.vending");
            Utils.startActivitySafely(this, intent);
            finish();
        });
        findViewById(R.id.engine_plugin_close_btn).setOnClickListener(v -> finish());
    }
}
