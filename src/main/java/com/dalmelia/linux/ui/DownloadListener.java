/*
 * Turns download callbacks into actions on DownloadLinuxActivity, with every event except resource
 * completion posted to the UI thread. Failure opens DownloadEnginePluginActivity and closes this
 * screen. An error just closes it. Completion calls continueAfterDownload, and progress updates
 * the bar, but both only while the activity is still alive.
 */
package com.dalmelia.linux.ui;

import android.content.Intent;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.Utils;

import engine.DownloadRequest;

class DownloadListener extends DownloadRequest.Callback {
    final DownloadLinuxActivity activity;

    @Override
    public void onResourceCompleted(final String file) {
        SLogger.d("download res completed, file: " + file);
    }

    @Override
    public void onFailed(final String error) {
        SLogger.e("download failed, error: " + error);
        Utils.runOnUiThread(() -> openPluginActivity());
    }

    @Override
    public void onCompleted() {
        Utils.runOnUiThread(() -> continueIfPermitted());
    }

    @Override
    public void onProgress(final int progress) {
        // Liveness is checked before posting here, but after posting in continueIfPermitted.
        if (Utils.isActivityAlive(activity)) {
            Utils.runOnUiThread(() -> setDownloadProgress(progress));
        }
    }

    @Override
    public void onError(final Throwable t) {
        Utils.runOnUiThread(() -> finishActivity());
    }

    DownloadListener(final DownloadLinuxActivity activity) {
        this.activity = activity;
    }

    private void openPluginActivity() {
        Intent intent = new Intent(activity, DownloadEnginePluginActivity.class);
        activity.startActivity(intent);
        // The current screen is finished right after the plugin screen starts, so back navigation
        // skips it.
        activity.finish();
    }

    private void continueIfPermitted() {
        if (Utils.isActivityAlive(activity)) {
            activity.continueAfterDownload();
        }
    }

    private void finishActivity() {
        activity.finish();
    }

    private void setDownloadProgress(final int progress) {
        activity.progressBar.setProgress(progress);
    }
}
