/*
 * Fetches the referral link once, shows it as text, and on tap sends it as plain text through the
 * system chooser.
 */
package com.torlabex.invite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.invite.util.InviteManager;

import base.BaseActivity;

/** Shares the app's invite link, which carries this device's id as the referrer. */
public class ShareGalvaLiaActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        setToolbarTitle(R.string.share);
        String link = InviteManager.getReferralShareUrl();
        ((TextView) findViewById(R.id.contentTV)).setText(link);
        findViewById(R.id.actionBtn).setOnClickListener(v -> {
            // createChooser shows the app picker on each tap instead of going straight to a
            // default sharing app.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
