/*
 * Sets up a YouTube download guide whose target app is resolved per call by getTargetPackage from
 * the intent extra and install state. onCreate uses that target for the toolbar title, the body
 * text and the visibility of the open text and a container. Intent extras can override the toolbar
 * title ("title") and hide the content container ("isOnlyGuide"). A settings check swaps the title
 * text, and the menu item opens HowPlayYTActivity.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.ui.HowPlayYTActivity;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.GuidePlatformKeys;
import unnamed.YTDownloadGuideClickListener;
import unnamed.AppUtils;
import unnamed.SettingsManager;

public class YTDownloadGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView bodyText;
    public TextView openText;

    public ViewGroup contentContainer;
    public View primaryView;
    public View secondaryView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789475));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.bodyText = findViewById(NPFog.d(2114462638));
        this.openText = findViewById(NPFog.d(2114461866));

        this.contentContainer = findViewById(NPFog.d(2114461863));
        this.primaryView = findViewById(NPFog.d(2114463686));
        this.secondaryView = findViewById(NPFog.d(2114463686));

        this.openText.setOnClickListener(new YTDownloadGuideClickListener(this, 0));
        this.secondaryView.setOnClickListener(new YTDownloadGuideClickListener(this, 1));

        // When the target is YOUTUBE_PACKAGE, the app_name_youtube string is used; any other
        // target, the alternate package included, gets a different string.
        String appName = GuidePlatformKeys.YOUTUBE_PACKAGE.equals(getTargetPackage()) ? getString(R.string.app_name_youtube)
                : getString(NPFog.d(2115182681));
        setToolbarTitle(getString(NPFog.d(2115183149), appName));

        String customTitle = getIntent().getStringExtra("title");
        // Runs after the default title is set, so a non-empty "title" extra replaces it; a null or
        // empty extra keeps the default.
        if (!TextUtils.isEmpty(customTitle)) {
            setToolbarTitle(customTitle);
        }
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);

        this.bodyText.setText(getString(NPFog.d(2115183198), AppUtils.getAppLabel(this, getTargetPackage()),
                getString(NPFog.d(2115184878))));
        this.titleText.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));

        // The title text set just above is overwritten with a different format string when YouTube
        // download support is off in settings.
        if (!SettingsManager.getInstance().isYTBDownloadSupport()) {
            this.titleText.setText(getString(NPFog.d(2115182967), AppUtils.getAppName(this)));
        }

        this.openText.setText(getString(NPFog.d(2115184346), getString(R.string.app_name_youtube)));
        // Both lines check the same target package, so openText and primaryView are complementary:
        // installed shows openText and hides primaryView, and not installed does the reverse.
        this.openText.setVisibility(AppUtils.isAppInstalled(this, getTargetPackage()) ? View.VISIBLE : View.GONE);
        this.primaryView.setVisibility(AppUtils.isAppInstalled(this, getTargetPackage()) ? View.GONE : View.VISIBLE);
        // The extra defaults to false, so the container is visible unless a caller passes
        // isOnlyGuide=true.
        this.contentContainer.setVisibility(getIntent().getBooleanExtra("isOnlyGuide", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.br_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close arrow (home) closes the screen; the menu item opens
        // HowPlayYTActivity with no transition animation.
        if (item.getItemId() == android.R.id.home) return super.onOptionsItemSelected(item);
        Intent intent = new Intent(this, HowPlayYTActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        return true;
    }

    /**
     * Resolves the target in order. The "packageName" extra is used if it is non-empty and
     * installed; otherwise YOUTUBE_PACKAGE if installed; otherwise YOUTUBE_ALT_PACKAGE. For
     * example, an extra naming an uninstalled app, with YouTube installed, yields YOUTUBE_PACKAGE.
     * Each call repeats the install checks.
     */
    public final String getTargetPackage() {
        String packageName = getIntent().getStringExtra("packageName");
        if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(this, packageName)) {
            return packageName;
        }

        packageName = GuidePlatformKeys.YOUTUBE_PACKAGE;
        if (AppUtils.isAppInstalled(this, packageName)) {
            return packageName;
        }

        // Returned even when the alternate package is not installed, so callers still get a
        // non-null package name and must check installation themselves.
        return GuidePlatformKeys.YOUTUBE_ALT_PACKAGE;
    }
}
