/*
 * A screen with a share button that opens the link-sharing screen, a help button, and text showing
 * how many users were invited.
 */
package com.torlabex.invite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.invite.ui.dialog.InviteHelpDialog;
import com.torlabex.invite.util.InviteManager;

import base.BaseActivity;

/** Invite friends: how many joined through this device's link, sharing the link, and help. */
public class InviteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        setToolbarTitle(R.string.invite_friends);
        findViewById(R.id.actionBtn).setOnClickListener(v -> startActivity(new Intent(this, ShareGalvaLiaActivity.class)));
        findViewById(R.id.contactBtn).setOnClickListener(v -> new InviteHelpDialog(this).show());
    }

    /**
     * The count is set in onResume rather than onCreate, so coming back from sharing or elsewhere
     * shows the latest value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.contentTV)).setText(getString(R.string.invited_count, InviteManager.getInvitedUserCount()));
    }
}
