/*
 * Runs song recognition from the identify tab. A tap on the wave view, or an autoIdentify
 * argument, asks for microphone permission. Once it is granted, the listening mask and animation
 * are shown and ShazamWrapper.recognize starts. A match becomes TrackMetadata and opens
 * IdentifyTrackDetailActivity, closing the host activity; a failure shows NoResultDialog, and
 * tapping the mask cancels. resetIdentifyState is the shared way back to the idle look, with a tip
 * chosen by network availability.
 */
package com.galvalia.music.base.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.identify.shazam.ShazamWrapper;
import com.galvalia.music.base.ui.view.WaveView;

import base.BaseFragment;

import logging.Logger;

import app.AppContext;

import dialog.NoResultDialog;

import media.TrackMetadata;

import permission.PermissionCallback;
import permission.PermissionUtils;

import res.LayoutIds;
import res.StringIds;

public class IdentifyTabFragment extends BaseFragment {

    @BindView
    View mBackIV;

    @BindView
    TextView mTipTV;

    @BindView
    WaveView mWaveView;

    @BindView
    View mMaskView;

    @OnClick
    public void onMaskItemClicked() {
        // The UI is reset here directly rather than waiting for any callback from the cancelled
        // recognition.
        resetIdentifyState();
        ShazamWrapper.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWaveView.setOnActionListener(this::requestRecordPermissionAndIdentify);
        // Arguments are optional. Without them, the back button keeps its layout visibility and
        // listening starts only from the wave view.
        if (getArguments() != null) {
            boolean autoIdentify = getArguments().getBoolean("autoIdentify");
            if (autoIdentify) {
                // Missing keys read as false, so a bundle without autoIdentify starts nothing and
                // one without supportBack hides the back button.
                requestRecordPermissionAndIdentify();
            }

            boolean supportBack = getArguments().getBoolean("supportBack");
            mBackIV.setVisibility(supportBack ? View.VISIBLE : View.GONE);
        }
    }

    private void requestRecordPermissionAndIdentify() {
        // Only the grant path is handled here, through onGranted, which is the sole caller of
        // startIdentify.
        PermissionUtils.requestPermission(getActivity(), new PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                startIdentify();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    private void startIdentify() {
        showListeningState();
        ShazamWrapper.recognize(new ShazamWrapper.ResultCallback() {
            @Override
            public void onResult(ShazamWrapper.ShazamItem value) {
                onShazamResult(value);
            }

            @Override
            public void onFailed(boolean networkAvailable) {
                showNoResultDialog();
            }
        });
    }

    private void showListeningState() {
        // The binding's unbind nulls these views, so this early return skips UI work once the
        // fragment's view is gone.
        if (mMaskView == null) {
            return;
        }

        mMaskView.setVisibility(View.VISIBLE);
        mTipTV.setText(StringIds.shazam_listening_tips);
        mWaveView.start();
    }

    private void onShazamResult(ShazamWrapper.ShazamItem value) {
        // The result can arrive after the view is unbound; a null mWaveView then means there is
        // nothing to reset or navigate from.
        if (mWaveView == null) {
            return;
        }

        resetIdentifyState();

        TrackMetadata metadata = new TrackMetadata(value.artist, value.track);
        metadata.artWorkUrl = value.artWorkUrl;
        // startOffset is cast to int for offsetSeconds; any fraction is dropped, not rounded.
        metadata.offsetSeconds = (int) value.startOffset;
        // elapsedRealtime counts from boot and keeps running in deep sleep, so this stamp can be
        // compared with later elapsedRealtime readings but not with wall-clock time.
        metadata.timestamp = SystemClock.elapsedRealtime();
        Intent intent = new Intent(getContext(), IdentifyTrackDetailActivity.class);
        intent.putExtra("metadata", metadata);
        // If a detail activity is already in the task, the activities above it are closed instead
        // of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The host activity finishes right after the launch, so going back from the detail screen
        // does not return to this tab.
        getActivity().finish();
        Logger.log("Shazam result, value: " + value);
    }

    private void showNoResultDialog() {
        // Same unbound-view guard as onShazamResult; the networkAvailable flag passed to onFailed
        // is not used.
        if (mWaveView == null) {
            return;
        }

        resetIdentifyState();

        NoResultDialog noResultDialog = new NoResultDialog(getActivity());
        noResultDialog.show();
    }

    private void resetIdentifyState() {
        // There is no null guard here. Callers either check the views first or are click handlers
        // that exist only while the views are bound.
        mWaveView.stop();
        mMaskView.setVisibility(View.GONE);
        // The idle tip is the ready text when the network is up and the no-network text otherwise.
        mTipTV.setText(AppContext.getInstance().isNetworkAvailable() ? StringIds.shazam_ready_tips : StringIds.shazam_no_network_tips);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_identify_home_tab, container, false);
    }

    @OnClick
    public void onBackIVClicked() {
        getActivity().finish();
    }
}
