/*
 * Shows a login prompt screen. The title, subtitle and compliance footer are filled from string
 * resources formatted with the platform name, and the subtitle also uses the app name. The app's
 * own launcher icon is displayed, and the toolbar is given no title, no shadow and a transparent
 * background. The login view gets a LoginGuideClickListener built with this activity and code 1.
 */
package com.galvalia.app.youtube.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mp4mp3.R;

import unnamed.AppUtils;
import unnamed.LoginGuideClickListener;
import unnamed.PlatformUtils;
import unnamed.ToolbarActivity;

public class YTLoginGuideActivity extends ToolbarActivity {

    public static final int defaultFlag;

    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;
    public ImageView appIconView;
    public View loginButton;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_login_guide);
        titleView = findViewById(R.id.title_view);
        subtitleView = findViewById(R.id.subtitle_view);
        footerView = findViewById(R.id.footer_compliance_view);
        appIconView = findViewById(R.id.app_icon_view);
        loginButton = findViewById(R.id.footer_compliance_view);
        loginButton.setOnClickListener(new LoginGuideClickListener(this, 1));

        setTitle("");
        toolbar.setElevation(0);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        titleView.setText(getString(R.string.yt_login_enjoy_benefit, PlatformUtils.getPlatformName()));
        // The platform name comes first and the app name second, and this order must match the
        // placeholders in yt_login_dsc.
        subtitleView.setText(getString(R.string.yt_login_dsc, PlatformUtils.getPlatformName(), AppUtils.getAppName(this)));
        footerView.setText(getString(R.string.yt_login_compliance_info, PlatformUtils.getPlatformName()));

        // The icon is looked up through the app's own package name. NameNotFoundException is a
        // checked exception, so it must be caught; if it is thrown, the image view keeps its
        // layout drawable.
        try {
            String packageName = getApplicationContext().getPackageName();
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appIconView.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
    }

}
