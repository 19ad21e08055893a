/*
 * Runs a full-screen step that installs the Linux engine or the ffmpeg component and then moves
 * the user on. onCreate wires the views and, unless three limiting conditions all hold, starts a
 * background task that calls onDownloadRequested with a request carrying a DownloadListener bound
 * to this activity. The listener later calls continueAfterDownload on the UI thread. That method
 * reads the downloadRequested flag to choose its path: a local broadcast if only ffmpeg was
 * installed, otherwise a toast and an optional hand-off of the "websiteUrl" extra.
 */
package com.dalmelia.linux.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.util.PageUtil;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.uitls.Utils;
import com.dalmelia.lib.widget.progressbar.RoundedRectProgressBar;
import com.dalmelia.linux.R;

import base.BaseActivity;
import config.RemoteConfig;
import engine.DownloadRequest;
import engine.EngineSettings;
import engine.FfmpegInstaller;
import engine.LinuxEngine;
import prefs.PreferenceStore;
import toast.AppToast;
import tracker.EventTracker;

public class DownloadLinuxActivity extends BaseActivity {
    /**
     * Set only in the ffmpeg branch of onDownloadRequested, which runs on the executor task. It is
     * read later by continueAfterDownload to tell an ffmpeg-only install from a full engine
     * install.
     */
    private boolean downloadRequested = false;
    private View closeButton;
    private View helpButton;
    private View tutorialView;
    private TextView statusText;
    /**
     * Package-private so DownloadListener can push progress values into it.
     */
    RoundedRectProgressBar progressBar;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation for every finish path, including those
        // triggered by the listener.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_linux);
        initViews();

        // This matches the ffmpeg-only branch that onDownloadRequested will take, so the status
        // text names that step before any progress arrives.
        if (LinuxEngine.isLinuxReady() && !LinuxEngine.isFfmpegReady()) {
            statusText.setText(R.string.preparing_engine);
        }

        EventTracker.onDownloadPageShown();
        // The tutorial entry shows only when one of the two target packages is installed and the
        // remote URL is non-empty, so openTutorialVideo is never reached with an empty URL.
        tutorialView.setVisibility(isAnyLinuxAppInstalled() && !TextUtils.isEmpty(getTutorialVideoUrl()) ? View.VISIBLE : View.GONE);

        // Download is skipped only when limited mode is on, remote config is off and downloads are
        // disabled, all at once. In that case the screen stays open with only its buttons working.
        if (Utils.isLimitedMode(this) && !EngineSettings.REMOTE_CONFIG.isEnabled() && LinuxEngine.isDownloadDisabled()) {
            // nothing need to do
        } else {
            startDownload();
            SLogger.du("enter download linux activity", "LinuxReady", LinuxEngine.isLinuxReady(), "websiteUrl", getIntent().getStringExtra("websiteUrl"));
        }
    }

    private void initViews() {
        statusText = findViewById(R.id.status_text);
        progressBar = findViewById(R.id.progress_bar);
        tutorialView = findViewById(R.id.tutorial_view);
        helpButton = findViewById(R.id.help_button);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        helpButton.setOnClickListener(v -> onHelpClick(v));
        tutorialView.setOnClickListener(v -> onTutorialClick(v));
    }

    private void startDownload() {
        PreferenceStore.putBoolean("key_not_robot", true);
        DownloadListener downloadListener = new DownloadListener(this);
        // The listener is created here on the calling thread and travels inside the request, so
        // every callback reaches this activity instance.
        TaskExecutor.execute(() -> onDownloadRequested(new DownloadRequest(downloadListener)), true);
    }

    private String getTutorialVideoUrl() {
        return RemoteConfig.getString(Framework.getContext(), "", "tutorial", "tutorial_video_url");
    }

    /**
     * The preferred package wins when installed. Otherwise the primary package is returned without
     * checking that it is installed.
     */
    private String getTargetPackageName() {
        String pkgName = BaseConstants.Package.PREFERRED_APP;

        if (Utils.isAppInstalled(this, pkgName)) {
            return pkgName;
        }
        return BaseConstants.Package.PRIMARY_APP;
    }

    private boolean isAnyLinuxAppInstalled() {
        if (Utils.isAppInstalled(this, BaseConstants.Package.PRIMARY_APP)) {
            return true;
        } else if (Utils.isAppInstalled(this, BaseConstants.Package.PREFERRED_APP)) {
            return true;
        }
        return false;
    }

    private void onCloseClick(View v) {
        closeActivity();
    }

    private void onHelpClick(View v) {
        openPrivacyPage();
    }

    private void onTutorialClick(View v) {
        openTutorialVideo();
    }

    /**
     * Three outcomes: if Linux is not ready, install it; if Linux is ready but ffmpeg is not,
     * install ffmpeg and mark the flag; if both are ready, close at once without waiting for a
     * callback.
     */
    private void onDownloadRequested(final DownloadRequest transInfo) {
        if (!LinuxEngine.isLinuxReady()) {
            LinuxEngine.install(transInfo);
        } else if (!LinuxEngine.isFfmpegReady()) {
            downloadRequested = true;
            FfmpegInstaller.install(transInfo);
        } else {
            finish();
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Package-private so DownloadListener can call it after completion. It is expected to run on
     * the UI thread.
     */
    final void continueAfterDownload() {
        if (downloadRequested) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.galvalia.action.download.ffmpeg.completed");
            // Every extra from the launching intent is copied so receivers get the original
            // request data.
            broadcastIntent.putExtras(getIntent());
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            finish();
        } else {
            AppToast.makeText(Framework.getContext(), R.string.engine_ready).show();

            // A non-empty "websiteUrl" extra is re-sent to this app's own download action with
            // forceDownload set. An empty or missing extra only closes the screen.
            String forceDownloadUrl = getIntent().getStringExtra("websiteUrl");
            if (!TextUtils.isEmpty(forceDownloadUrl)) {
                Intent intent = new Intent();
                intent.setAction(BaseConstants.getDownloadAction());
                intent.putExtra("url", forceDownloadUrl);
                intent.putExtra("forceDownload", true);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(Framework.getContext().getPackageName());
                startActivity(intent);
            }
            finish();
        }
    }

    private void openPrivacyPage() {
        PageUtil.openPrivacyPage(this);
    }

    private void openTutorialVideo() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getTutorialVideoUrl()));
        // Restricting the intent to the chosen package keeps the video from opening in any other
        // app. startActivitySafely is used because that package may be absent.
        intent.setPackage(getTargetPackageName());
        Utils.startActivitySafely(this, intent);
    }
}
