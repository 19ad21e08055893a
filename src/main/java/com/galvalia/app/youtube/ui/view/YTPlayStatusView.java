/*
 * Overlays the player with a loading spinner or an error panel in response to the playback
 * callbacks inherited from YTAbsPlayView. Parse start and loading start schedule a show-loading
 * message on a main-looper handler, while play, pause and loading end hide the view through
 * dismissLoading. dismissLoading and showError first remove any pending show-loading message, so a
 * message queued earlier cannot bring the spinner back. Parse failures and most error events show
 * the error panel, and tapping that panel asks MusicPlayerManager to retry the current item.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.BaseSourceInfo;

import unnamed.MusicPlayerManager;
import unnamed.StatusHandler;

public class YTPlayStatusView extends YTAbsPlayView {

    /**
     * Message id picked at random per instance in the range 0 to 999; the removeMessages call
     * before each send keeps at most one such message pending.
     */
    private final int MSG_SHOW_LOADING = (int) (Math.random() * 1000);
    private ViewGroup mLoadingVG;
    private ViewGroup mErrorVG;
    private TextView mRetryTV, mErrorMessageTV;

    /**
     * Bound to the main looper, so messages sent by showLoading are handled on the UI thread
     * whatever thread the callback ran on.
     */
    private Handler mHandler = new StatusHandler(this, Looper.getMainLooper(), 11);

    public YTPlayStatusView(Context context) {
        this(context, null);
    }

    public YTPlayStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_play_status_view, this);
        bindView(this);
    }

    private void bindView(View view) {
        mLoadingVG = view.findViewById(R.id.play_loading_vg);
        mErrorVG = view.findViewById(R.id.play_error_vg);
        mRetryTV = view.findViewById(R.id.retry_tv);
        mErrorMessageTV = view.findViewById(R.id.error_message_tv);
        mErrorVG.setOnClickListener(v -> onRetryClicked());
    }

    private void dismissLoading() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
        mLoadingVG.setVisibility(GONE);
        this.setVisibility(GONE);
    }

    /**
     * Makes the view visible with only the loading group showing; the error group is hidden so the
     * two never appear together.
     */
    public void innerShowLoading() {
        setVisibility(VISIBLE);
        mLoadingVG.setVisibility(VISIBLE);
        mErrorVG.setVisibility(GONE);
    }

    private boolean isYTVideo() {
        return true;
    }

    /**
     * Retries only when MusicPlayerManager has a current item; with none, the tap does nothing.
     */
    private void onRetryClicked() {
        MusicItemInfo musicItemInfo = MusicPlayerManager.getInstance().getCurrentMusic();
        if (musicItemInfo != null) {
            MusicPlayerManager.getInstance().retryCurrent();
        }
    }

    private void showError() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
        this.setVisibility(VISIBLE);
        mLoadingVG.setVisibility(GONE);
        mErrorVG.setVisibility(VISIBLE);
    }

    private void showLoading() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
        // isYTVideo always returns true, so the delay is 0 ms and the message is queued at once.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, isYTVideo() ? 0 : 100);
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle extras) {
        // Code -78000 is retried silently while MusicPlayerManager allows a retry; any other code,
        // or -78000 once shouldRetry returns false, shows the error panel.
        if (errorCode == -78000
                && MusicPlayerManager.getInstance().shouldRetry()) {
            onRetryClicked();
            return;
        }
        showError();
    }

    @Override
    public void onLoadingStatusChanged(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onParseFail(MusicItemInfo musicItemInfo, int errorCode) {
        showError();
    }

    @Override
    public void onParseStart(MusicItemInfo musicItemInfo) {
        super.onParseStart(musicItemInfo);
        showLoading();
    }

    @Override
    public void onPause(MusicItemInfo musicItemInfo) {
        dismissLoading();
    }

    @Override
    public void onPlay(MusicItemInfo musicItemInfo) {
        dismissLoading();
    }

    @Override
    public void onPlayProgress(BaseSourceInfo videoSource, int position, int duration, int bufferingPercentage) {
        // Each progress tick hides the whole overlay, leaving the loading and error groups as they
        // were.
        setVisibility(GONE);
    }
}
