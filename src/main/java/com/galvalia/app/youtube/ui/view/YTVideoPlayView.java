/*
 * Inline video player panel that wires its transport controls to the shared MediaPlayerManager
 * singleton and mirrors player callbacks (play, pause, stop, parse, progress, completion, queue
 * change) back into the seek bar, time labels, play icon and previous/next buttons. start decides
 * whether to resume, skip, divert to an upgrade screen or begin video playback, while onResume and
 * onPlay move the shared player surface into videoContainer on the main thread when this view's
 * activity is on top and float mode is off. Single-tap events arrive through EventDispatcher only
 * while the view is attached to a window; each shows the controls, and a main-looper handler hides
 * them two seconds later. The auto-play switch reads and writes the "key_video_auto_play_status"
 * preference.
 */
package com.galvalia.app.youtube.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.event.GestureSingleTapEvent;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.player.IPlayerDelegate;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.subtitle.YTSubtitle;
import com.dalmelia.library.base.update.OfflineUpgradeActivity;

import java.util.List;

import np.NPFog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.ContextUtils;
import unnamed.DisplayUtils;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.HomeLauncher;
import unnamed.LoadingDialog;
import unnamed.MediaPlayerManager;
import unnamed.PlayQueueManager;
import unnamed.PlayerEngine;
import com.torlabex.download.engine.player.queue.QueueSource;
import unnamed.PrefStore;
import unnamed.ServerConfig;
import unnamed.SubtitleDialog;
import unnamed.SystemBarUtils;
import unnamed.TimeFormatter;
import unnamed.ToastCompat;
import unnamed.UiUtils;
import unnamed.UpgradeHelper;
import unnamed.VideoSettingDialog;
import unnamed.YTItemCache;

public class YTVideoPlayView extends YTAbsPlayView {

    /**
     * Looked up inside the inflated layout; this rootView is a child of the panel, not the
     * bindView parameter of the same name, and resetVideoContainerSize gives it the video height
     * plus 10dp.
     */
    private View rootView;
    private View containerView;
    private View controlVG;

    private View mPreviousView;
    private View mNextView;
    private ImageView mPlayIV;

    private ImageView snapshotIV;
    private ViewGroup videoContainer;
    private SeekBar mPlaySeekBar;
    private TextView mCurrentTimeTV;
    private TextView mTotalTimeTV;
    private Switch autoPlaySwitch;
    private ImageView fullscreenIV;
    private ImageView muteIV;
    private AudioPlayingView audioPlayingView;

    /**
     * These are looked up with the same ids as some fields above (mMuteIV as muteIV, mNextIV as
     * mNextView, mControlVG as controlVG), so each pair names one view; all of this group are read
     * only in bindView, for click wiring.
     */
    private View mMuteIV;
    private View mPreviousIV, mNextIV, mFullscreenIV, mSettingIV;
    private View mSubtitleIV, mDropDownIV, mControlVG, mTurnoffLightIV;

    /**
     * Last item accepted by start; start compares against it to tell whether a float-mode call is
     * for the same item and only needs onResume.
     */
    private YTItem mYTItem;

    public YTVideoPlayView(Context context) {
        this(context, null);
    }

    public YTVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout directly to the panel, and bindView
        // must run before the lines below because they dereference the bound fields.
        LayoutInflater.from(context).inflate(R.layout.yt_video_play_view, this);
        bindView(YTVideoPlayView.this);

        resetVideoContainerSize();
        // Defaults to on when the preference has never been written.
        autoPlaySwitch.setChecked(PrefStore.getBoolean("key_video_auto_play_status", true));
        // The switch is hidden when the play queue comes from a non-single source.
        autoPlaySwitch.setVisibility(isFromPlaylist() ? GONE : VISIBLE);
        autoPlaySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> handleAutoPlayChanged(compoundButton, isChecked));
        // Controls start hidden, and the play icon takes its selected state from whether the
        // manager is already playing.
        updateControlStatus(false);
        mPlayIV.setSelected(MediaPlayerManager.getInstance().isPlaying());
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Resolves each child view by an id passed through NPFog.d, then routes each click through a
     * handle* method to the matching on* method.
     */
    private void bindView(View rootView) {
        mNextView = rootView.findViewById(NPFog.d(2114463136));
        mPreviousView = rootView.findViewById(NPFog.d(2114463452));
        mPlayIV = rootView.findViewById(NPFog.d(2114463002));
        snapshotIV = rootView.findViewById(NPFog.d(2114463662));
        videoContainer = rootView.findViewById(NPFog.d(2114463887));
        mPlaySeekBar = rootView.findViewById(NPFog.d(2114463470));
        mTotalTimeTV = rootView.findViewById(NPFog.d(2114463986));
        mCurrentTimeTV = rootView.findViewById(NPFog.d(2114462369));
        autoPlaySwitch = rootView.findViewById(NPFog.d(2114462182));
        this.rootView = rootView.findViewById(NPFog.d(2114463309));
        this.containerView = rootView.findViewById(NPFog.d(2114462432));
        this.controlVG = rootView.findViewById(NPFog.d(2114462449));
        this.fullscreenIV = rootView.findViewById(NPFog.d(2114462602));
        this.audioPlayingView = rootView.findViewById(NPFog.d(2114462189));
        this.muteIV = rootView.findViewById(NPFog.d(2114463192));
        mMuteIV = rootView.findViewById(NPFog.d(2114463192));
        mPreviousIV = rootView.findViewById(NPFog.d(2114463452));
        mNextIV = rootView.findViewById(NPFog.d(2114463136));
        mFullscreenIV = rootView.findViewById(NPFog.d(2114462602));
        mSettingIV = rootView.findViewById(NPFog.d(2114463250));
        mSubtitleIV = rootView.findViewById(NPFog.d(2114463566));
        mDropDownIV = rootView.findViewById(NPFog.d(2114462251));
        mControlVG = rootView.findViewById(NPFog.d(2114462449));
        mTurnoffLightIV = rootView.findViewById(NPFog.d(2114463966));

        mMuteIV.setOnClickListener(view -> handleMuteClick(view));
        mPlayIV.setOnClickListener(view -> handlePlayItemClick(view));
        mPreviousIV.setOnClickListener(view -> handlePreviousItemClick(view));
        mNextIV.setOnClickListener(view -> handleNextItemClick(view));
        mFullscreenIV.setOnClickListener(view -> handleFullscreenClick(view));
        mSettingIV.setOnClickListener(view -> handleSettingClick(view));
        mSubtitleIV.setOnClickListener(view -> handleSubtitleClick(view));
        mDropDownIV.setOnClickListener(view -> handleDropDownClick(view));
        mControlVG.setOnClickListener(view -> handleControlVGClick(view));
        mTurnoffLightIV.setOnClickListener(view -> handleTurnoffLightClick(view));
    }

    /**
     * A null queue source or a single-item source both count as not coming from a playlist.
     */
    private boolean isFromPlaylist() {
        QueueSource playlist = PlayQueueManager.getInstance().getPlayQueue().source;
        return !(playlist == null || playlist.isSingle());
    }

    /**
     * Persists the new state and toasts the on or off label, so the choice survives later starts
     * of this view.
     */
    private void handleAutoPlayChanged(CompoundButton compoundButton, boolean isChecked) {
        autoPlaySwitch.setChecked(isChecked);
        PrefStore.putBoolean("key_video_auto_play_status", isChecked);
        int resId = isChecked ? R.string.mdx_autonav_label_on : R.string.mdx_autonav_label_off;
        ToastCompat.fromResource(AppUtils.getAppContext(), resId).show();
    }

    private void handleNextItemClick(View view) {
        onNextItemClicked();
    }

    private void handlePreviousItemClick(View view) {
        onPreviousItemClicked();
    }

    private void handleFullscreenClick(View view) {
        onFullscreenClicked();
    }

    private void handleMuteClick(View view) {
        onMuteClicked();
    }

    private void handleSettingClick(View view) {
        onSettingClicked();
    }

    private void handleSubtitleClick(View view) {
        onSubtitleClicked();
    }

    private void handleDropDownClick(View view) {
        onDropDownClicked();
    }

    private void handlePlayItemClick(View view) {
        onPlayItemClicked();
    }

    private void handleControlVGClick(View view) {
        onControlVGClicked();
    }

    private void handleTurnoffLightClick(View view) {
        onTurnoffLightClicked();
    }

    /**
     * Works only when the panel is hosted directly by YTVideoPlayActivity; a second click while
     * the overlay is shown leaves through the activity's exitFullscreen.
     */
    private void onTurnoffLightClicked() {
        if (!(getContext() instanceof YTVideoPlayActivity)) {
            return;
        }

        YTVideoPlayActivity activity = (YTVideoPlayActivity) getContext();
        if (activity.playerOverlay.isShown()) {
            activity.exitFullscreen();
        } else {
            activity.playerOverlay.setVisibility(VISIBLE);
            activity.mainContainer.setVisibility(GONE);

            // The current system UI flags and requested orientation are stored on the activity
            // before they are changed.
            activity.originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            activity.originalOrientation = activity.getRequestedOrientation();
            // Clearing SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR makes the navigation icons draw light,
            // which matches the black bar color set next.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.originalUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
            SystemBarUtils.setNavigationBarColor(activity, activity.getColor(android.R.color.black));
        }
    }

    /**
     * Hides the controls at once instead of waiting for the delayed hide message.
     */
    private void onControlVGClicked() {
        controlVG.setVisibility(GONE);
    }

    private void onPlayItemClicked() {
        MediaPlayerManager.getInstance().togglePlayPause();
    }

    private void onPreviousItemClicked() {
        MediaPlayerManager.getInstance().playPrevious();
    }

    private void onNextItemClicked() {
        MediaPlayerManager.getInstance().playNext();
    }

    /**
     * All values are in milliseconds. Example: position 45000, duration 180000, buffering 50 gives
     * max 180000, progress 45000, secondary 180000*50/100 = 90000, and the labels format 45 and
     * 180 seconds. The multiplication runs before the division in int arithmetic, so the product
     * stays within range for durations up to 21,474,836 ms.
     */
    private void updatePlayProgress(int currentPosition, int duration, int bufferingPercentage) {
        mPlaySeekBar.setMax(duration);
        mPlaySeekBar.setProgress(currentPosition);
        mPlaySeekBar.setSecondaryProgress(mPlaySeekBar.getMax() * bufferingPercentage / 100);
        String currentPositionText = TimeFormatter.formatSeconds((currentPosition / 1000));
        mCurrentTimeTV.setText(currentPositionText);
        String totalTimeText = TimeFormatter.formatSeconds((duration / 1000));
        mTotalTimeTV.setText(totalTimeText);
    }

    private void onFullscreenClicked() {
        MediaPlayerManager.getInstance().openPlayerActivity(getContext(), false);
    }

    /**
     * Needs a video id. The loading dialog is handed to the callback, which dismisses it when the
     * result arrives.
     */
    private void onSubtitleClicked() {
        MusicItemInfo mediaInfo = getMusicItemInfo();
        if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.ytVideoId)) {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();

            YTApiEndpoints.requestSubtitles(mediaInfo.ytVideoId, subtitles -> onRequestSubtitleCompleted(subtitles, loadingDialog));
        } else {
            UiUtils.showToast(R.string.no_subtitle);
        }
    }

    private void onSettingClicked() {
        VideoSettingDialog settingDialog = new VideoSettingDialog(getContext());
        settingDialog.show();
    }

    /**
     * The toggled selected state is read back and used as the source of truth for muting or
     * unmuting.
     */
    private void onMuteClicked() {
        muteIV.setSelected(!muteIV.isSelected());
        if (muteIV.isSelected()) {
            MediaPlayerManager.getInstance().mute();
        } else {
            MediaPlayerManager.getInstance().unmute();
        }
    }

    /**
     * Acts on whichever activity is on top, not necessarily this view's context; with no top
     * activity it does nothing.
     */
    private void onDropDownClicked() {
        Activity activity = ActivityTracker.instance.getTopActivity();
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        // An activity opened with the "isFromShare" extra goes to the home screen instead of just
        // finishing.
        if (intent != null && intent.getBooleanExtra("isFromShare", false)) {
            HomeLauncher.launch();
        } else {
            activity.finish();
        }
    }

    /**
     * showControl affects only the control group; music-mode visibility, the play icon and
     * fullscreen availability are re-read from the manager on every call.
     */
    private void updateControlStatus(boolean showControl) {
        controlVG.setVisibility(showControl ? VISIBLE : GONE);
        audioPlayingView.setVisibility(MediaPlayerManager.getInstance().isMusicMode() ? VISIBLE : GONE);
        mPlayIV.setSelected(MediaPlayerManager.getInstance().isPlaying());
        fullscreenIV.setVisibility(MediaPlayerManager.getInstance().isFullscreenEnabled() ? VISIBLE : GONE);
    }

    /**
     * A null item or empty videoId is ignored. Otherwise float mode with an equal item only
     * resumes; any other call records the item and loads its thumbnail by formatting the video id
     * into the server's thumbnail URL format, with a black placeholder.
     */
    public void start(YTItem ytItem, int startTimeMs) {
        if (ytItem != null && !TextUtils.isEmpty(ytItem.videoId)) {
            if (MediaPlayerManager.getInstance().isFloatMode() && ytItem.equals(mYTItem)) {
                onResume();
            } else {
                mYTItem = ytItem;
                (Glide.with(getContext()).load(String.format(ServerConfig.getThumbnailUrlFormat(), ytItem.videoId)).placeholder(R.drawable.black))
                        .into(snapshotIV);
                // mYTItem and the thumbnail are already updated at this point, so a skipped
                // restart still refreshes them.
                if (MediaPlayerManager.getInstance().isPlaying()) {
                    // Skip restarting when the requested item is already the one playing
                    MusicItemInfo currentMediaInfo = MediaPlayerManager.getInstance().getCurrentMusic();
                    YTItem playingItem = null;
                    if (currentMediaInfo != null && !TextUtils.isEmpty(currentMediaInfo.ytVideoId)) {
                        // The playing item is found through the cache by its video id; a cache
                        // miss leaves playingItem null, and playback is restarted.
                        playingItem = (YTItem) YTItemCache.cache.get(currentMediaInfo.ytVideoId);
                    }
                    if (playingItem != null && playingItem.equals(ytItem)) {
                        return;
                    }
                }
                Context context = getContext();
                MusicItemInfo musicItemInfo = ytItem.convert2MusicItemInfo();
                Context activityContext = ContextUtils.getActivityContext(context);
                // The offline-upgrade check comes first, then a forced upgrade; in both cases the
                // activity is finished when the context is an Activity, and playback never starts.
                if (UpgradeHelper.needOfflineUpgrade(activityContext)) {
                    UiUtils.startActivity(activityContext, OfflineUpgradeActivity.class);
                    if (activityContext instanceof Activity) {
                        ((Activity) activityContext).finish();
                    }
                } else if (UpgradeHelper.hasNewVersion(activityContext) && UpgradeHelper.shouldForceUpgrade(activityContext)) {
                    UpgradeHelper.showUpgrade(activityContext, true);
                    if (activityContext instanceof Activity) {
                        ((Activity) activityContext).finish();
                    }
                } else {
                    // startTimeMs is passed through unchanged as the start position.
                    MediaPlayerManager.getInstance().startPlay(MediaPlayer.PlayTypeMode.VIDEO, musicItemInfo, startTimeMs, false, false);
                }
            }
        }
    }

    /**
     * Keeps the container at 16:9 of the screen width. Example: width 1080 gives height 1080*9/16
     * = 607 (607.5 truncated); at a density of 3 the outer view is 10dp (30 px) taller, 637.
     */
    private void resetVideoContainerSize() {
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = AppUtils.getScreenWidth(AppUtils.getAppContext());
        layoutParams.height = layoutParams.width * 9 / 16;
        containerView.setLayoutParams(layoutParams);

        layoutParams = rootView.getLayoutParams();
        layoutParams.width = AppUtils.getScreenWidth(AppUtils.getAppContext());
        layoutParams.height = layoutParams.width * 9 / 16 + DisplayUtils.dp2px(getContext(), 10f);
        rootView.setLayoutParams(layoutParams);
    }

    private void onRequestSubtitleCompleted(List<YTSubtitle> ytSubtitles, LoadingDialog loadingDialog) {
        // Dismissing the dialog and everything after it run only while the context is alive and
        // the inherited mMusicItemInfo is set.
        if (AppUtils.isContextAlive(getContext()) && null != mMusicItemInfo) {
            loadingDialog.dismiss();
            // A null or empty list shows the no-subtitle toast instead of an empty dialog.
            if (CollectionUtils.isEmpty(ytSubtitles)) {
                UiUtils.showToast(R.string.no_subtitle);
                return;
            }

            // The dialog uses the track of the current mMusicItemInfo, not the item captured when
            // the request was sent.
            SubtitleDialog subtitleDialog = new SubtitleDialog(getContext(), mMusicItemInfo.getTrack(), ytSubtitles);
            subtitleDialog.show();
        }
    }

    /**
     * Only leaving picture-in-picture is handled: the shared player container is shown again
     * inside videoContainer.
     */
    public void onPictureInPictureModeChanged(boolean inPictureInPictureMode) {
        if (!inPictureInPictureMode) {
            PlayerEngine.getInstance().getPlayerContainer().showInGroup(videoContainer, false);
        }
    }

    /**
     * Re-attaches the player surface if needed and syncs the mute icon with the manager's state.
     */
    public void onResume() {
        attachVideoContainer();
        muteIV.setSelected(MediaPlayerManager.getInstance().isMuted());
    }

    private void attachVideoContainer() {
        // The attach check runs on the main thread because it reads and changes views.
        AppUtils.runOnMainThread(() -> attachVideoContainerIfNeeded());
    }

    private void attachVideoContainerIfNeeded() {
        // The surface is moved only when the container is empty, so a repeat call does not attach
        // it twice; it also requires this view's context to be the top activity and float mode to
        // be off.
        if (videoContainer.getChildCount() <= 0 && isTopActivity() && !MediaPlayerManager.getInstance().isFloatMode()) {
            MediaPlayerManager.getInstance().switchPlayMode(IPlayerDelegate.PlayMode.NORMAL, videoContainer, MediaPlayer.PlayTypeMode.VIDEO);
        }
    }

    private boolean isTopActivity() {
        // Identity comparison between the tracked top activity and this view's context.
        return ActivityTracker.instance.getTopActivity() == getContext();
    }

    /**
     * A null item is a no-op; otherwise the seek bar and both labels go back to zero before a new
     * item is parsed.
     */
    private void reset(MusicItemInfo musicItemInfo) {
        if (null == musicItemInfo) {
            return;
        }

        mPlaySeekBar.setProgress(0);
        mPlaySeekBar.setSecondaryProgress(0);
        mCurrentTimeTV.setText("00:00");
        mTotalTimeTV.setText("00:00");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with window attachment so a detached panel stops receiving tap
        // events.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventDispatcher.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler below can touch views directly.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGestureTapEvent(GestureSingleTapEvent event) {
        onSingleTap(event.getMotionEvent());
    }

    private void onSingleTap(MotionEvent ev) {
        // When the audio playing view is visible and consumes the tap, the controls are not shown.
        if (audioPlayingView.isShown()) {
            if (audioPlayingView.checkAndInterceptEvent(ev)) {
                return;
            }
        }

        updateControlStatus(true);
        // Removing the pending message first makes repeated taps restart the two-second timer
        // instead of hiding early.
        mHandler.removeMessages(1000);
        mHandler.sendEmptyMessageDelayed(1000, 2000L);

    }

    public void updateUIStatus(MusicItemInfo musicItemInfo) {
        if (null != musicItemInfo) {
            // Previous and next are enabled only when the queue has an item in that direction.
            mNextView.setEnabled(PlayQueueManager.getInstance().peekNext() != null);
            mPreviousView.setEnabled(PlayQueueManager.getInstance().peekPrevious() != null);
            mPlayIV.setSelected(MediaPlayerManager.getInstance().isPlaying());

            // The total time label changes only when the item carries a non-empty duration string.
            if (!TextUtils.isEmpty(musicItemInfo.duration)) {
                mTotalTimeTV.setText(musicItemInfo.getDuration());
            }
        }
    }

    // Hides the controls once the delay scheduled in onSingleTap has passed
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1000 is the hide message scheduled in onSingleTap; any other message is ignored.
            if (msg.what == 1000) {
                controlVG.setVisibility(GONE);
            }
        }
    };

    @Override
    public void onPlay(MusicItemInfo mediaInfo) {
        // Skipped entirely during background play, so the surface is not attached then.
        if (!MediaPlayerManager.getInstance().isBackgroundPlay()) {
            attachVideoContainer();
            updateControlStatus(false);
            // When the mute icon is selected and the play type is video, a short toast from a
            // string resource is shown.
            if (muteIV.isSelected() && MediaPlayerManager.getInstance().isVideoPlayType()) {
                Context context = AppUtils.getAppContext();
                String msg = context.getString(NPFog.d(2115183935));
                ToastCompat.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause(MusicItemInfo mediaInfo) {
        // Shows the controls without scheduling the auto-hide, so they stay until a tap or a click
        // on the control group.
        updateControlStatus(true);
    }

    @Override
    public void onStop(MusicItemInfo mediaInfo) {
        updateControlStatus(true);
    }

    @Override
    public void onParseStart(MusicItemInfo musicItemInfo) {
        super.onParseStart(musicItemInfo);
        // Clears the previous item's progress before the new one is parsed.
        reset(musicItemInfo);
    }

    @Override
    public void onPlayProgress(BaseSourceInfo sourceInfo, int currentPosition, int duration, int bufferingPercentage) {
        updatePlayProgress(currentPosition, duration, bufferingPercentage);
    }

    @Override
    public void onPlayCompleted(MusicItemInfo musicItemInfo, boolean sequence) {
        // While still loading, the manager's figures are not copied into the seek bar.
        if (!MediaPlayerManager.getInstance().isLoading()) {
            updatePlayProgress(MediaPlayerManager.getInstance().getCurrentPosition(), MediaPlayerManager.getInstance().getDuration(), MediaPlayerManager.getInstance().getBufferPercentage());
        }
        // updateControlStatus below sets the play icon again from isPlaying.
        mPlayIV.setSelected(false);
        updateControlStatus(true);
    }

    @Override
    public void onQueueChanged() {
        // Same enablement rule as updateUIStatus, run whenever the queue changes.
        mNextView.setEnabled(PlayQueueManager.getInstance().peekNext() != null);
        mPreviousView.setEnabled(PlayQueueManager.getInstance().peekPrevious() != null);
    }

    @Override
    public void onParseSuccess(MusicItemInfo musicItemInfo) {
        super.onParseSuccess(musicItemInfo);
        // Refreshes the buttons, the play icon and the total time once parsing succeeds.
        updateUIStatus(musicItemInfo);
    }
}
