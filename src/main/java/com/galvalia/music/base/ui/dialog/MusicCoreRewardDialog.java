/*
 * Shows a dialog that can't be cancelled and that offers a reward ad for the music core feature.
 * The constructor sizes the window and starts an ad preload if none is loaded. The action button
 * shows the ad at once unless ads are enabled and the ad is neither loaded nor failed. In that
 * case it shows a loading dialog and polls every 50 ms on the main thread until the ad loads or
 * six seconds pass. Showing the ad closes both dialogs. The ad callback records the reward and
 * forwards events to an optional listener.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalia.app.admob.AdConstants;
import com.galvalia.app.admob.util.RewardAdUtils;
import com.galvalia.music.base.util.MusicCoreUtils;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.UiUtils;

import loading.LoadingDialog;

import res.Drawables;
import res.Layouts;
import res.Strings;

import reward.RewardAdCallback;
import reward.RewardListener;

import toast.ToastUtils;

public class MusicCoreRewardDialog extends Dialog {

    @BindView
    TextView contentTV;

    /**
     * Set when polling starts; handleMessage measures the six-second limit from it.
     */
    private long startTime = 0;

    /**
     * Created only on the polling path, so it stays null when the ad is shown directly.
     */
    private LoadingDialog loadingDialog;

    private RewardListener rewardListener;

    /**
     * Bound to the main looper, so each check and showRewardAd run on the UI thread.
     */
    private Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Polling stops either on load or on timeout. For example, a start at t shows the ad
            // at the first check after t+6000 ms, even if it has not loaded.
            if (isRewardAdLoaded() || (System.currentTimeMillis() - startTime) > 6 * 1000) {
                showRewardAd();
            } else {
                scheduleCheck();
            }
        }
    };

    public MusicCoreRewardDialog(Context context) {
        super(context);

        setContentView(Layouts.dialog_music_core_reward);
        ButterKnife.bind(this);
        // Back and outside taps can't close it; only the close button or showing the ad dismisses
        // it.
        this.setCancelable(false);

        contentTV.setText(Html.fromHtml(context.getString(Strings.music_core_reward_content)));

        // The width is 80% of the shorter screen side, so a 1080x2340 screen gives 864 px whatever
        // the orientation.
        int dlgWidth = (int) (Math.min(UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(context)) * 0.8);
        getWindow().setLayout(dlgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(context.getDrawable(Drawables.dialog_background));

        if (!isRewardAdLoaded()) {
            RewardAdUtils.preload(Framework.getAppContext(), AdConstants.AdUnit.MUSIC_CORE_REWARD);
        }
    }

    private void showRewardAd() {
        try {
            RewardAdUtils.show(getContext(), AdConstants.AdUnit.MUSIC_CORE_REWARD, new RewardAdCallback() {
                @Override
                public void onAdShown() {
                    if (rewardListener != null) {
                        rewardListener.onAdShown();
                    }
                }

                @Override
                public void onAdFinished(boolean rewarded) {
                    // Records the reward and shows the toast whatever the value of rewarded; only
                    // the listener receives the flag.
                    MusicCoreUtils.onRewarded(Framework.getAppContext());

                    if (rewardListener != null) {
                        rewardListener.onAdFinished(rewarded);
                    }

                    ToastUtils.success(Framework.getAppContext(), Strings.reward_granted).show();
                }
            });

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            this.dismiss();
        } catch (Exception ex) {
            // ignored
        }
    }

    private boolean isRewardAdLoaded() {
        return RewardAdUtils.isLoaded(AdConstants.AdUnit.MUSIC_CORE_REWARD);
    }

    private void scheduleCheck() {
        // Every poll uses the same message code so that dismiss can remove any pending one.
        pollHandler.sendEmptyMessageDelayed(1010101, 50);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the queued poll stops a pending check from calling showRewardAd after the
        // dialog is closed.
        pollHandler.removeMessages(1010101);
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @OnClick
    public void onActionBtnClicked() {
        // With ads disabled, or with the ad already loaded or its load failed, showRewardAd is
        // called at once.
        if (Framework.getConfig().isAdEnabled()) {
            if (!isRewardAdLoaded() && !RewardAdUtils.isLoadFailed(AdConstants.AdUnit.MUSIC_CORE_REWARD)) {
                loadingDialog = new LoadingDialog(getContext(), false);
                loadingDialog.show();
                startTime = System.currentTimeMillis();
                scheduleCheck();
                return;
            }
        }
        showRewardAd();
    }

    @OnClick
    public void onCloseItemClicked() {
        dismiss();
    }

}
