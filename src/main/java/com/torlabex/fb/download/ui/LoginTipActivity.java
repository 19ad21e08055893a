/*
 * Login prompt that needs both a "websiteUrl" and a "loginUrl" extra and closes at once if either
 * is missing. Otherwise it posts PostLoginTask with both URLs and shows a single login button.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.LoginClickListener;
import unnamed.PostLoginTask;

public class LoginTipActivity extends BaseActivity {
    public static final int FLAGS_NONE = 0;
    public View loginButton;

    @Override
    public final boolean tintsStatusBar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("websiteUrl");
        String loginUrl = getIntent().getStringExtra("loginUrl");

        // TextUtils.isEmpty treats null and "" alike, so a missing extra also ends the activity
        // before any layout is set.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(loginUrl)) {
            finish();
            return;
        }

        // A Handler made in onCreate posts to the main looper, so the task runs after onCreate
        // returns, once the layout and button below are set up.
        new Handler().post(new PostLoginTask(this, 26, url, loginUrl));
        setContentView(R.layout.activity_login_tip);
        loginButton = findViewById(NPFog.d(2114461980));
        loginButton.setOnClickListener(new LoginClickListener(this, 13));
    }

    @Override
    public final boolean showsToolbar() {
        return false;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
