/*
 * Runs a download screen. Tapping the action view starts a sticker download and a progress bar
 * that fills on a timer. The bar does not measure real bytes: a main-thread Handler adds to it
 * every 100 ms until the download callback jumps it to 1000. The callback then closes the screen,
 * with RESULT_OK on success or a failure toast otherwise.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import base.AppContext;
import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ActionCallback;

import download.StickerDownloader;

import res.AppLayouts;
import res.AppStrings;

import util.ToastUtils;

public class DownloadResActivity extends BaseActivity implements ActionCallback {
    @BindView
    ProgressBar mProgressBar;
    @BindView
    View mActionTV;

    // Advances the bar quickly up to 80% of max, then slowly, until the download callback sets it to 1000
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // This is the only exit from the self-reposting tick chain, so setting progress to
            // 1000 anywhere stops the timer.
            if (mProgressBar.getProgress() == 1000) {
                return;
            }
            // With max 1000 the threshold is 800: from 0, 80 ticks of +10 take about 8 s, then +1
            // per tick needs 200 more ticks (about 20 s) to reach 1000 on its own, which ends the
            // loop without finishing the activity.
            if (mProgressBar.getProgress() >= 0.8 * mProgressBar.getMax()) {
                mProgressBar.setProgress(mProgressBar.getProgress() + 1);
            } else {
                mProgressBar.setProgress(mProgressBar.getProgress() + 10);
            }
            // Each tick schedules the next, so the single sendEmptyMessage in onActionClicked
            // keeps the loop running.
            progressHandler.sendEmptyMessageDelayed(0, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppLayouts.downloadRes);

        // The max must stay 1000 because the handler and both callbacks compare against and set
        // that literal value.
        mProgressBar.setMax(1000);
    }

    @Override
    protected boolean useDefaultWindowStyle() {
        return false;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @OnClick
    public void onActionClicked() {
        // Disabling the action view stops a second tap from starting another downloader and a
        // second tick chain on the same bar.
        mActionTV.setEnabled(false);

        StickerDownloader downloader = new StickerDownloader(AppContext.get());
        downloader.start(true);
        progressHandler.sendEmptyMessage(0);

        StickerDownloader.setCallback(new StickerDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                // Setting the bar to 1000 also stops the handler loop through its first check.
                mProgressBar.setProgress(1000);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure() {
                mProgressBar.setProgress(1000);
                ToastUtils.makeText(DownloadResActivity.this, AppStrings.downloadFailed).show();
                finish();
            }
        });
    }

    @OnClick
    public void onCancelClicked() {
        finish();
        // Called after finish to suppress the exit animation.
        overridePendingTransition(0, 0);
    }
}
