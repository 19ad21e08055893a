/*
 * A custom play-control panel that shows the current track's title, artist, progress, loading
 * state, play mode, download and like markers, and turns button taps into calls on the shared
 * player and play queue. Callbacks inherited from AbsPlayView drive it: parse start resets the
 * panel and shows the spinner, parse success fills it from the track, and progress ticks refresh
 * the seek bar, time labels and, for short tracks, a lyric line in the artist slot. The cached
 * download status links these paths, because it picks how far the buffered bar is drawn and
 * whether progress ticks keep checking storage. Disk and database lookups run on a background
 * executor and post their results to the UI thread.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalia.music.base.lyrics.view.AbsPlayView;
import com.galvalia.music.base.ui.EqualizerActivity;
import com.galvalia.music.base.ui.PlayMainActivity;
import com.galvalia.music.base.ui.dialog.PlayQualitySelectDlg;
import com.galvalia.music.base.ui.dialog.PlaylistDlg;
import com.galvalia.music.base.ui.dialog.SleepTimerDlg;
import com.galvalia.music.base.ui.dialog.SmartDownloadTipDialog;
import com.galvalia.music.base.util.PlaybackLockChecker;
import com.google.android.material.snackbar.Snackbar;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.dalmelia.biz.combine.member.VipManager;

import likes.MusicLikeUtils;
import likes.PlaylistNavigator;

import feedback.DislikeManager;
import feedback.PlaybackEvent;

import account.AccountManager;

import guide.CleanerGuideStore;
import guide.ScreenUtils;

import logging.Logger;

import mode.ModeChecker;

import res.DrawableRes;
import res.LayoutIds;
import res.StringIds;

import toast.ToastUtils;

import player.PlayerManager;

import app.AppContext;

import utils.AppUtils;
import utils.BackgroundExecutor;
import utils.TimeFormatUtils;

import media.PlayQueueManager;
import media.UrlUtils;
import media.YoutubeUrlUtils;

import common.ToastUtil;

public class MusicPlayControlView extends AbsPlayView {

    @BindView
    TextView mSingerTV;

    @BindView
    TextView mMusicNameTV;

    @BindView
    TextView mCurrentTimeTV;

    @BindView
    TextView mTotalTimeTV;

    @BindView
    SeekBar mPlaySeekBar;

    @BindView
    ImageView mPlayIV;

    @BindView
    ImageView mRePlayIV;

    @BindView
    View mNextView;

    @BindView
    View mPreviousView;

    @BindView
    ImageView mPlayModeIV;

    @BindView
    View mPlaylistIV;

    @BindView
    View mDislikeIV;

    @BindView
    ImageView mQualityIV;

    @BindView
    ImageView mDownloadIV;

    @BindView
    ImageView mDownloadStatusIV;

    @BindView
    ProgressBar mProgressBar;

    @BindView
    View mProgressBarVG;

    @BindView
    View mDownloadVG;

    @BindView
    View mLikeIV;

    @BindView
    View mSeekbarVG;

    @BindView
    ImageView mMusicGuideIV;

    /**
     * Last download status applied to the icon. UNKNOWN means not stored locally, so the seek
     * bar's secondary bar follows the network buffer; any other value fills it to the full
     * duration.
     */
    private MusicItemInfo.DownloadStatus mDownloadStatus = MusicItemInfo.DownloadStatus.UNKNOWN;

    @BindView
    View mSecondLineVG;

    @BindView
    View mMusicInfoVG;

    public MusicPlayControlView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, or the bound view fields stay empty and
     * the calls below fail.
     */
    public MusicPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.PLAY_CONTROL_VIEW, this);
        ButterKnife.bind(this);
        mPlayIV.setSelected(true);
        // Seeking happens only when the finger lifts, so dragging the thumb issues one seekTo
        // instead of one per progress change.
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PlayerManager.getInstance().seekTo(seekBar.getProgress());
            }
        });

        // Starts from UNKNOWN, which hides the download marker, and draws the play-mode icon with
        // no toast.
        updateDownloadStatus(mDownloadStatus);
        updatePlayModeStatus(false);

        // The view may be built while the player is already loading, and no loading callback fires
        // for that earlier change.
        if (PlayerManager.getInstance().isLoading()) {
            showLoading();
        }
    }

    /**
     * Returns only the seek bar's top edge as a y coordinate in window pixels; the x value is
     * dropped.
     */
    public int getSeekbarPosition() {
        int[] location = new int[2];
        mPlaySeekBar.getLocationInWindow(location);
        return location[1];
    }

    public void setOnSingerTVClickedListener(View.OnClickListener listener) {
        this.mSingerTV.setOnClickListener(listener);
    }

    @Override
    public void onParseStart(MusicItemInfo musicItemInfo) {
        super.onParseStart(musicItemInfo);
        reset(musicItemInfo);
        showLoading();
    }

    @Override
    public void onParseSuccess(MusicItemInfo musicItemInfo) {
        super.onParseSuccess(musicItemInfo);
        updateUIStatus(musicItemInfo);

        PlayerManager player = PlayerManager.getInstance();
        // While loading, the player's position and duration belong to no ready stream, so the bar
        // is left at the zeroes that reset wrote.
        if (!player.isLoading()) {
            // When the player is not loading, this syncs the progress display.
            updatePlayProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferPercent());
        }
    }

    @Override
    public void onYTSourceObtained(MusicItemInfo musicItemInfo) {
        updateUIStatus(musicItemInfo);
    }

    @Override
    public void onParseFail(MusicItemInfo musicItemInfo, int result) {
        super.onParseFail(musicItemInfo, result);
        dismissLoading();
    }

    @Override
    public void onLoadingStatusChanged(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onPlay(SourceInfo sourceInfo) {
        mPlayIV.setSelected(true);
    }

    @Override
    public void onPause(SourceInfo sourceInfo) {
        mPlayIV.setSelected(false);
    }

    @Override
    public void onStop(SourceInfo sourceInfo) {
        mPlayIV.setSelected(false);
    }

    @Override
    public void onPlayProgress(BaseSourceInfo sourceInfo, int currentPosition, int duration, int bufferedPercent) {
        updatePlayProgress(currentPosition, duration, bufferedPercent);
        // The lyric line replaces the artist only for tracks shorter than 6 minutes (360000 ms),
        // and only in the first 30 seconds unless the user is VIP. At 45000 ms a non-VIP user
        // keeps whatever text was shown last.
        if (mMusicItemInfo != null && mMusicItemInfo.lyric != null &&
                duration < 6 * 60 * 1000 && (currentPosition < 30 * 1000 || VipManager.isVip())) {
            String showLine = mMusicItemInfo.lyric.findShowLine(currentPosition);
            if (!TextUtils.isEmpty(showLine)) {
                mSingerTV.setText(showLine.trim());
            } else {
                mSingerTV.setText(mMusicItemInfo.getArtist());
            }
        }
        // Stored tracks need no more checks. Otherwise storage is checked again in any second
        // whose count is a multiple of ten past the first ten seconds: at 20400 ms, 20 % 10 == 0
        // and 20400 > 10000, so it runs; at 10500 ms it also runs; at 5000 ms it does not. Each
        // tick inside a matching second triggers a separate lookup.
        if (mDownloadStatus != MusicItemInfo.DownloadStatus.SMART_DOWNLOADED && mDownloadStatus != MusicItemInfo.DownloadStatus.DOWNLOADED) {
            if ((currentPosition / 1000) % 10 == 0 && currentPosition > 10000) {
                updateDownloadStatus(mMusicItemInfo);
            }
        }
        // Ticks keep arriving after loading ends, so this also hides a spinner whose
        // loading-change callback was missed.
        if (!PlayerManager.getInstance().isLoading()) {
            dismissLoading();
        }
    }

    @Override
    public void onMusicInfoChanged(MusicItemInfo musicItemInfo) {
        mMusicNameTV.setText(processContent(musicItemInfo.getTrack()));
        mSingerTV.setText(processContent(musicItemInfo.getArtist()));
    }

    @Override
    public void onPlayCompleted(SourceInfo sourceInfo) {
        super.onPlayCompleted(sourceInfo);
        PlayerManager player = PlayerManager.getInstance();
        updatePlayProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferPercent());
        if (PlayQueueManager.isAutoPlay()) {
            PlayQueueManager.notifyEvent(getContext(), new PlaybackEvent(true));
        }
    }

    @Override
    public void onErrorEvent(int type) {
        super.onErrorEvent(type);
        dismissLoading();
    }

    @OnClick
    public void onPlayItemClicked() {
        if (mMusicItemInfo == null || mMusicItemInfo.getSourceInfo() == null) {
            return;
        }
        mPlayIV.setSelected(!mPlayIV.isSelected());
        PlayerManager.getInstance().togglePlay();
    }

    @OnClick
    public void onRePlayItemClicked() {
        if (mMusicItemInfo == null || mMusicItemInfo.getSourceInfo() == null) {
            return;
        }
        // Plays the current track again from its stored info, used after completion when the
        // replay button is shown.
        PlayerManager.getInstance().play(mMusicItemInfo, true);
    }

    @OnClick
    public void onEqualizerClicked() {
        Intent intent = new Intent(getContext(), EqualizerActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick
    public void onPlaylistClicked() {
        if (PlayQueueManager.isPlaylistMode() && AppContext.getInstance().isPremium()) {
            ToastUtils.makeErrorText(getContext(), StringIds.PLAYLIST_DISABLED_TIP).show();
            return;
        }
        // The cast needs the view to be hosted directly by PlayMainActivity; any other context
        // throws ClassCastException.
        int style = ((PlayMainActivity) getContext()).getPlaylistDialogStyle();
        PlaylistDlg playlistDlg = new PlaylistDlg(getContext(), style, false);
        // Picking an entry makes it the queue's current item and then starts it; a null pick only
        // closes the dialog.
        playlistDlg.setOnItemSelectedListener(item -> {
            playlistDlg.dismiss();
            if (item != null) {
                PlayQueueManager.setCurrent(item);
                UrlUtils.play(getContext(), item, true);
            }
        });
        playlistDlg.show();
    }

    @OnClick
    public void onNextItemClicked() {
        PlayerManager.getInstance().playNext();
    }

    @OnClick
    public void onPreviousItemClicked() {
        PlayerManager.getInstance().playPrevious();
    }

    @OnClick
    public void onSleepTimeClicked() {
        SleepTimerDlg dlg = new SleepTimerDlg(getContext());
        dlg.show();
    }

    @OnClick
    public void onSwitchQualityClicked() {
        // Reads the player's current track, not the panel's cached mMusicItemInfo, so the check
        // matches what is really playing.
        MusicItemInfo musicItemInfo = PlayerManager.getInstance().getCurrentInfo();

        if (musicItemInfo == null || musicItemInfo.getSourceInfo() == null) {
            ToastUtils.makeErrorText(getContext(), StringIds.NO_PLAYABLE_MUSIC).show();
            return;
        }

        // Files on the device have a single fixed quality, so the picker is not opened for them.
        if (musicItemInfo.isDeviceMedia()) {
            ToastUtils.makeInfoText(getContext(), StringIds.DEVICE_MEDIA_QUALITY_TIP).show();
            return;
        }

        PlayQualitySelectDlg dlg = new PlayQualitySelectDlg(getContext());
        dlg.setOnQualitySelectedListener((resolutionPair -> {
            // The pair's second value must be an Integer resolution id.
            Resolution targetRes = Resolution.parseResolution(resolutionPair.second);
            // A format that checkVip rejects opens the VIP screen and keeps the current
            // resolution; a passing one is applied only if it differs from the one in use.
            if (VipManager.checkVip(targetRes.isVipFormat())) {
                if (PlayerManager.getInstance().getResolution() != targetRes) {
                    PlayerManager.getInstance().setResolution(targetRes);
                }
            } else {
                VipManager.openVip(getContext());
            }
        }));
        dlg.show();
    }

    @OnClick
    public void onTogglePlayModeClicked() {
        // The toggle runs first so the icon and the toast show the new mode.
        PlayQueueManager.togglePlayMode();
        updatePlayModeStatus(true);
    }

    @OnClick
    public void onDownloadItemClicked() {
        // The whole flow waits for the permission callback. Checks run in order: no track, source
        // blocked from playback, video-app guide, music-app guide (music tracks only), then
        // download; the first to match ends the flow.
        ScreenUtils.runWithPermission(getContext(), () -> {
            if (mMusicItemInfo == null) {
                ToastUtils.makeErrorText(getContext(), StringIds.NO_PLAYABLE_MUSIC).show();
                return;
            }

            if (YoutubeUrlUtils.isYoutubeUrl(mMusicItemInfo.sourceWebsiteUrl) && !AppContext.getInstance().isPlaybackEnabled()) {
                UrlUtils.showYoutubeTip(getContext());
                return;
            }

            if (canGuideVideoApp(getContext())) {
                CleanerGuideStore.openApp(getContext(), CleanerGuideStore.getVideoAppPackage(getContext()));
                return;
            }

            if (mMusicItemInfo.isMusic(false) && canGuideMusicApp(getContext())) {
                CleanerGuideStore.openApp(getContext(), CleanerGuideStore.getMusicAppPackage(getContext()));
                return;
            }

            // In offline mode or a restricted app the file is fetched directly; otherwise the
            // download page for the source URL opens.
            if (ModeChecker.isOfflineMode() || AppContext.getInstance().isRestricted()) {
                UrlUtils.download(getContext(), mMusicItemInfo.sourceWebsiteUrl);
            } else {
                UrlUtils.openDownloadPage(getContext(), mMusicItemInfo.sourceWebsiteUrl);
            }
        });
    }

    @OnClick
    public void onMusicGuideClicked() {
        String appPackage = CleanerGuideStore.getMusicAppPackage(getContext());
        CleanerGuideStore.openApp(getContext(), appPackage);
    }

    @OnClick
    public void showSmartDownloadTip() {
        // The tip dialog is shown only to VIP users; for others the tap does nothing.
        if (!VipManager.isVip()) {
            return;
        }
        SmartDownloadTipDialog dlg = new SmartDownloadTipDialog(getContext());
        dlg.show();
    }

    @OnClick
    public void onDislikeClicked(View view) {
        // The track is held in a local variable so Undo removes the same video id even if playback
        // has moved to another track when it is tapped.
        MusicItemInfo item = mMusicItemInfo;
        if (item == null) {
            return;
        }

        DislikeManager.add(item.ytVideoId);
        Snackbar.make(view, StringIds.DISLIKE_TIP, Snackbar.LENGTH_LONG)
                .setAction(StringIds.UNDO, v -> {
                    DislikeManager.remove(item.ytVideoId);
                })
                .show();
    }

    @OnClick
    public void onAgreeItemClicked() {
        MusicItemInfo item = PlayerManager.getInstance().getCurrentInfo();
        if (item == null) {
            return;
        }

        // A login prompt shows only when the user is signed out and the checker says login is
        // needed; the like is not recorded in that case.
        if (!AccountManager.getInstance().isLoggedIn() && PlaybackLockChecker.checkLoginRequired(getContext())) {
            AppContext.getLoginManager().requireLogin(() -> {
                Logger.info("Login success");
            });
            return;
        }

        // The selected state is flipped first and then read back, so the stored value and both
        // messages follow the new state.
        mLikeIV.setSelected(!mLikeIV.isSelected());
        PlaylistNavigator.setLiked(getContext(), item, mLikeIV.isSelected());

        ToastUtils.makeText(getContext(), mLikeIV.isSelected() ? StringIds.LIKE_TIP : StringIds.UNLIKE_TIP).show();

        String tipText = AppContext.getContext().getString(mLikeIV.isSelected() ? StringIds.LIKED_TEXT : StringIds.UNLIKED_TEXT);
        ToastUtil.show(tipText);
    }

    private void dismissLoading() {
        mSeekbarVG.setVisibility(View.VISIBLE);
        mProgressBarVG.setVisibility(View.GONE);
    }

    private void showLoading() {
        mSeekbarVG.setVisibility(View.GONE);
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    /**
     * Device media and local URLs count as DOWNLOADED before the smart-download check, so a file
     * meeting both shows the normal downloaded icon. May touch storage, so callers run it off the
     * UI thread.
     */
    private MusicItemInfo.DownloadStatus getDownloadStatus(MusicItemInfo musicItemInfo) {
        if (musicItemInfo == null) {
            return MusicItemInfo.DownloadStatus.UNKNOWN;
        }

        if (musicItemInfo.isDeviceMedia()) {
            return MusicItemInfo.DownloadStatus.DOWNLOADED;
        }

        if (UrlUtils.isLocalUrl(musicItemInfo.sourceWebsiteUrl)) {
            return MusicItemInfo.DownloadStatus.DOWNLOADED;
        }

        if (UrlUtils.isSmartDownloaded(musicItemInfo.sourceWebsiteUrl)) {
            return MusicItemInfo.DownloadStatus.SMART_DOWNLOADED;
        }

        return MusicItemInfo.DownloadStatus.UNKNOWN;
    }

    /**
     * Guides to the video app only when that guide is enabled and the app is installed.
     */
    private boolean canGuideVideoApp(Context context) {
        if (CleanerGuideStore.isVideoGuideDisabled(context)) {
            return false;
        }
        String appPackage = CleanerGuideStore.getVideoAppPackage(context);
        return CleanerGuideStore.isAppInstalled(context, appPackage);
    }

    private boolean canGuideMusicApp(Context context) {
        if (CleanerGuideStore.isMusicGuideDisabled(context)) {
            return false;
        }
        String appPackage = CleanerGuideStore.getMusicAppPackage(context);
        return CleanerGuideStore.isAppInstalled(context, appPackage);
    }

    // Replaces YouTube mentions with the app's own brand unless the source itself is YouTube.
    private String processContent(String content) {
        // Null or empty input becomes an empty string, so callers can pass it straight to setText.
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // For a YouTube source the text is returned unchanged; with no cached track the
        // replacement still runs.
        if (mMusicItemInfo != null && YoutubeUrlUtils.isYoutubeUrl(mMusicItemInfo.sourceWebsiteUrl)) {
            return content;
        }

        // The URL forms are replaced before the bare words so a link's whole host prefix is
        // swapped at once; the last two calls then catch capitalized and lowercase mentions.
        // Matching is case-sensitive, so other spellings stay as they are.
        return content.replaceAll("https://youtube", "https://tunebox.example")
                .replaceAll("https://youtu.be", "https://tunebox.example")
                .replaceAll("https://m.youtube", "https://tunebox.example")
                .replaceAll("Youtube", "TuneBox")
                .replaceAll("youtube", "tunebox");
    }

    private void reset(MusicItemInfo musicItemInfo) {
        // A null track leaves all labels as they were.
        if (musicItemInfo == null) {
            return;
        }

        // Marking the status UNKNOWN right away keeps the old track's download marker off the new
        // one until the background lookup returns.
        updateDownloadStatus(MusicItemInfo.DownloadStatus.UNKNOWN);
        mPlaySeekBar.setProgress(0);
        mPlaySeekBar.setSecondaryProgress(0);
        mCurrentTimeTV.setText("00:00");
        mTotalTimeTV.setText("00:00");
        mSingerTV.setText(processContent(musicItemInfo.getArtist()));
        mMusicNameTV.setSelected(true);
        mMusicNameTV.setText(processContent(musicItemInfo.getTrack()));
        // Removes any click handler left on the second-line row by an earlier track.
        mSecondLineVG.setOnClickListener(null);

        updatePlayTypeStatus();
    }

    private void updatePlayProgress(int position, int duration, int bufferPercent) {
        // The max is set before the progress so a position beyond the old max is not clamped.
        // Positions are milliseconds.
        mPlaySeekBar.setMax(duration);
        mPlaySeekBar.setProgress(position);

        if (mDownloadStatus != MusicItemInfo.DownloadStatus.UNKNOWN) {
            mPlaySeekBar.setSecondaryProgress(duration);
        } else {
            // Buffered share mapped onto the bar: duration 200000 ms at 40% gives 200000 * 40 /
            // 100 = 80000.
            mPlaySeekBar.setSecondaryProgress(mPlaySeekBar.getMax() * bufferPercent / 100);
        }

        // Labels show whole seconds; 65999 ms becomes 65 before formatting.
        mCurrentTimeTV.setText(TimeFormatUtils.formatTime(position / 1000));
        mTotalTimeTV.setText(TimeFormatUtils.formatTime(duration / 1000));

        // Once position reaches duration the replay button replaces play. With duration and
        // position both 0 the replay button shows.
        mPlayIV.setVisibility(position >= duration ? View.GONE : View.VISIBLE);
        mRePlayIV.setVisibility(position >= duration ? View.VISIBLE : View.GONE);
    }

    private void updatePlayModeStatus(boolean showTip) {
        // Only ORDER, SINGLE_CYCLE and SHUFFLE change the icon; any other mode keeps the one
        // already drawn. The toast appears only when showTip is true, which the toggle handler
        // passes.
        PlayQueueManager.PlayMode playMode = PlayQueueManager.getPlayMode();
        if (playMode == PlayQueueManager.PlayMode.ORDER) {
            mPlayModeIV.setImageResource(DrawableRes.PLAY_MODE_ORDER);
            if (showTip) {
                ToastUtils.makeText(AppContext.getContext(), StringIds.PLAY_MODE_ORDER_TIP).show();
            }
        } else if (playMode == PlayQueueManager.PlayMode.SINGLE_CYCLE) {
            mPlayModeIV.setImageResource(DrawableRes.PLAY_MODE_SINGLE_CYCLE);
            if (showTip) {
                ToastUtils.makeText(AppContext.getContext(), StringIds.PLAY_MODE_SINGLE_CYCLE_TIP).show();
            }
        } else if (playMode == PlayQueueManager.PlayMode.SHUFFLE) {
            mPlayModeIV.setImageResource(DrawableRes.PLAY_MODE_SHUFFLE);
            if (showTip) {
                ToastUtils.makeText(AppContext.getContext(), StringIds.PLAY_MODE_SHUFFLE_TIP).show();
            }
        }
    }

    /**
     * Public so the host can refresh the panel for a given track; null is ignored.
     */
    public void updateUIStatus(MusicItemInfo musicItemInfo) {
        if (musicItemInfo == null) {
            return;
        }

        updateDownloadStatus(musicItemInfo);
        mMusicNameTV.setText(processContent(musicItemInfo.getTrack()));
        mSingerTV.setText(processContent(musicItemInfo.getArtist()));
        mMusicNameTV.setSelected(true);
        // Quality and download are disabled for device media, and download is also disabled in a
        // restricted app.
        mQualityIV.setEnabled(!musicItemInfo.isDeviceMedia());
        mDownloadIV.setEnabled(!musicItemInfo.isDeviceMedia() && !AppContext.getInstance().isRestricted());
        mDownloadVG.setVisibility(supportDownload(musicItemInfo) ? View.VISIBLE : View.GONE);
        // Next and previous are enabled only when the queue has a neighbor in that direction.
        mNextView.setEnabled(PlayQueueManager.getNext() != null);
        mPreviousView.setEnabled(PlayQueueManager.getPrevious() != null);
        mPlayIV.setSelected(PlayerManager.getInstance().isPlaying());

        // A track's own duration text, when present, replaces the total label until progress ticks
        // overwrite it.
        if (!TextUtils.isEmpty(musicItemInfo.duration)) {
            mTotalTimeTV.setText(musicItemInfo.duration);
        }

        updatePlayTypeStatus();
        updateLikeStatus(musicItemInfo);
        // When the music guide applies, its icon takes the place of the quality button.
        if (showMusicGuide(musicItemInfo)) {
            mQualityIV.setVisibility(GONE);
            mMusicGuideIV.setVisibility(VISIBLE);
            String appPackage = CleanerGuideStore.getMusicAppPackage(getContext());
            mMusicGuideIV.setImageResource(CleanerGuideStore.getGuideIcon(appPackage));
        }
    }

    private boolean showMusicGuide(MusicItemInfo musicItemInfo) {
        // Requires a music track, the guide not being disabled, and showGuide agreeing for the
        // guide app's package.
        if (musicItemInfo == null || !musicItemInfo.isMusic()) {
            return false;
        }

        if (CleanerGuideStore.isMusicGuideDisabled(getContext())) {
            return false;
        }

        String appPackage = CleanerGuideStore.getMusicAppPackage(getContext());
        return CleanerGuideStore.showGuide(getContext(), appPackage, true);
    }

    private void updateDownloadStatus(MusicItemInfo musicItemInfo) {
        // The lookup runs on a background thread and the result is posted to the UI thread; it is
        // dropped if the host context is no longer alive.
        BackgroundExecutor.execute(() -> {
            MusicItemInfo.DownloadStatus downloadStatus = getDownloadStatus(musicItemInfo);
            AppUtils.runOnUiThread(() -> {
                if (AppUtils.isAlive(getContext())) {
                    updateDownloadStatus(downloadStatus);
                }
            });
        }, true);
    }

    /**
     * Checks in order: restricted app, YouTube site with a YouTube URL, premium playlist mode; any
     * of these hides the download group.
     */
    private boolean supportDownload(MusicItemInfo musicItemInfo) {
        if (AppContext.getInstance().isRestricted()) {
            return false;
        }

        if (musicItemInfo.isYoutubeSite() && YoutubeUrlUtils.isYoutubeUrl(musicItemInfo.sourceWebsiteUrl)) {
            return false;
        }

        if (PlayQueueManager.isPlaylistMode() && AppContext.getInstance().isPremium()) {
            return false;
        }

        // Otherwise the group shows when downloading is allowed, or when the URL is not one that
        // UrlUtils treats as downloadable.
        return AppContext.getInstance().isDownloadAllowed() || !UrlUtils.isDownloadable(musicItemInfo.sourceWebsiteUrl);
    }

    private void updatePlayTypeStatus() {
        // Dislike and play mode share the slot: dislike shows in playlist mode, play mode outside
        // it.
        mDislikeIV.setVisibility(PlayQueueManager.isPlaylistMode() ? View.VISIBLE : View.GONE);
        mPlayModeIV.setVisibility(PlayQueueManager.isPlaylistMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Updates the cached status that updatePlayProgress and onPlayProgress read. UNKNOWN and any
     * value other than the two downloaded states hide the marker.
     */
    private void updateDownloadStatus(MusicItemInfo.DownloadStatus downloadStatus) {
        mDownloadStatus = downloadStatus;
        switch (downloadStatus) {
            case DOWNLOADED:
                mDownloadStatusIV.setImageResource(DrawableRes.DOWNLOADED_ICON);
                mDownloadStatusIV.setVisibility(VISIBLE);
                break;
            case SMART_DOWNLOADED:
                mDownloadStatusIV.setImageResource(DrawableRes.SMART_DOWNLOADED_ICON);
                mDownloadStatusIV.setVisibility(VISIBLE);
                break;
            default:
                mDownloadStatusIV.setVisibility(GONE);
        }
    }

    private void updateLikeStatus(MusicItemInfo musicItemInfo) {
        // The liked flag is read on a background thread and applied to the like icon on the UI
        // thread.
        BackgroundExecutor.execute(() -> {
            boolean liked = MusicLikeUtils.isLiked(getContext(), musicItemInfo);
            AppUtils.runOnUiThread(() -> {
                mLikeIV.setSelected(liked);
            });
        }, true);
    }
}
