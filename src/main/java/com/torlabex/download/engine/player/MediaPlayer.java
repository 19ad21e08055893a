/*
 * Plays one current MusicItemInfo at a time through a single shared MediaPlayer, which routes
 * every player command to a delegate: the cast delegate or the default one. A start request goes
 * through startPlay, which records the new item, saves the old item's position and hands a
 * MediaParseTask to TaskExecutor. parsePlayableSource and onSourceResolved take the same arguments
 * as that task and as SourceResolvedCallback: the first resolves the source and the second picks
 * the player type, tells the parse listeners and calls doPlay, which needs audio focus. Player
 * events come back through onPlayerEvent and drive the loading flag, notifications, broadcasts and
 * progress. currentMusic, playTypeMode, playerType and the three copy-on-write listener lists are
 * shared by all of these paths.
 */
package com.torlabex.download.engine.player;

import playback.AudioFocusDeniedTask;
import playback.ContainerEventListener;
import playback.ContentLoader;
import playback.DelayedRefreshTask;
import playback.DurationFixTask;
import playback.ErrorNotifyTask;
import playback.ErrorTask;
import playback.ForegroundNotificationTask;
import playback.LoadingTask;
import playback.MediaParseTask;
import playback.NextNotifyTask;
import playback.ParseErrorTask;
import playback.PausedNotifyTask;
import playback.PlayCompletedTask;
import playback.PlayInfoNotifyTask;
import playback.PlayNavigationListener;
import playback.PlayParseListener;
import playback.PlaybackListener;
import playback.PlayerManager;
import playback.PlayerStatusListener;
import playback.PlayingNotifyTask;
import playback.PreviousNotifyTask;
import playback.ProgressTask;
import playback.ReleaseTask;
import playback.SourceResolvedCallback;
import playback.StopNotifyTask;
import playback.TrackerCallback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AudioTrack;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.QualityLevel;
import com.kk.taurus.playerbase.player.SubtitleTrack;
import com.kk.taurus.playerbase.player.YoutubeMediaPlayer;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.IRender;
import com.kk.taurus.playerbase.render.RenderSurfaceView;
import com.kk.taurus.playerbase.render.RenderTextureView;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.SubtitleDBHelper;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.event.AspectRadioChangeEvent;
import com.torlabex.download.engine.event.BandwidthEvent;
import com.torlabex.download.engine.event.PlayModeChangedEvent;
import com.torlabex.download.engine.event.PlayPreparedEvent;
import com.torlabex.download.engine.event.PlayViewModeChangedEvent;
import com.torlabex.download.engine.event.SubtitleStyleChangedEvent;
import com.torlabex.download.engine.event.VideoFirstFrameReadyEvent;
import com.torlabex.download.engine.event.VideoScaleChangedEvent;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.player.provider.PlayParseException;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.window.MiniWindowManager;
import com.torlabex.download.engine.player.window.PipWindowManager;
import com.torlabex.download.engine.service.MediaPlayerReceiver;
import com.torlabex.download.engine.service.PlayBackgroundService;
import com.torlabex.download.engine.util.FileUriUtil;
import com.torlabex.download.engine.util.MusicListHelper;
import com.torlabex.download.engine.util.MusicSourceHelper;
import com.torlabex.download.engine.util.NFCoverBitmapUtil;
import com.torlabex.download.engine.util.PlayRecordHelper;
import com.torlabex.download.engine.util.PlayStateManager;
import com.torlabex.download.engine.util.PlaybackTracker;
import com.torlabex.download.engine.util.PreferenceHelper;
import com.torlabex.download.engine.util.WebsiteMediaManager;
import com.torlabex.download.engine.util.WidgetHelper;
import com.torlabex.download.engine.util.YtVideoHelper;
import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.uitls.TimeFormatUtil;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.dalmelia.library.base.application.AppStatusMonitor;

import container.PlayerContainer;
import launcher.ServiceLauncher;
import listener.PlayerEventListener;
import playerconfig.PlayerFeatureFlags;
import prefs.CacheStore;
import res.StringRes;
import subtitle.SubtitleFetcher;
import toast.ToastUtils;
import videocache.VideoCacheManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the shared container's player events itself through onPlayerEvent; all other state
 * changes go through the public play, pause, seek and switch methods below.
 */
public class MediaPlayer implements OnPlayerEventListener {
    /**
     * How the current item is played; startPlay replaces UNKNOWN with MUSIC or VIDEO using
     * isMusic(), and release resets it to the preferred default rather than to UNKNOWN.
     */
    public enum PlayTypeMode {
        VIDEO,
        MUSIC,
        UNKNOWN
    }

    /**
     * Engine that applyPlayerType last set up on the container; UNKNOWN means none yet, and
     * release and resetPlayerType set it back to UNKNOWN.
     */
    public enum PlayerType {
        EXO,
        ENHANCE_EXO,
        VLC,
        YOUTUBE,
        UNKNOWN
    }
    
    /**
     * Together with castDelegate and isStreamable, decides which delegate getCurrentDelegate
     * returns.
     */
    public enum PlaybackLocation {
        LOCAL,
        CAST,
    }
    
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static MediaPlayer sInstance;
    private PlayTypeMode playTypeMode = PlayTypeMode.UNKNOWN;
    private PlayerType playerType = PlayerType.UNKNOWN;
    private PlaybackLocation playbackLocation = PlaybackLocation.LOCAL;
    private MusicItemInfo currentMusic;
    /**
     * Set true by startPlay before parsing starts, cleared by onSourceResolved, and otherwise set
     * by notifyLoading from player events.
     */
    private boolean loading = false;
    private boolean floatMode;
    /**
     * Position of the last progress event forwarded to listeners; an event with the same position
     * is dropped, and release sets it to -1 so the first event of a new session always passes.
     */
    private long lastProgressMs = -1;
    private float speed = 1.0f;

    public static int sSeekPosition;
    public static long sBandwidth;
    /**
     * Loop bounds in milliseconds. The loop is active only when both are above zero
     * (isLoopRangeSet), and startPlay clears both for every new start.
     */
    private int loopStart, loopEnd;
    /**
     * When true, aspect ratios the user picks are saved per item and restored by applyMediaInfo
     * once the source resolves.
     */
    private static boolean aspectRatioEnabled = false;
    private float videoScale = 1.0f;
    /**
     * Last view mode applied by switchPlayMode or setFloatMode; switchPlayMode compares against it
     * to skip a switch to the mode already in use.
     */
    private IPlayerDelegate.PlayMode playMode = IPlayerDelegate.PlayMode.UNKNOWN;
    private boolean muted;
    /**
     * True after a play event and false after pause or stop events; switchLocation and
     * isBackgroundPlay read it.
     */
    private boolean backgroundPlaying;
    private boolean subtitleStyleEnabled;
    /**
     * Used in place of defaultDelegate only while the location is CAST and the current item is
     * streamable.
     */
    private IPlayerDelegate castDelegate;
    /**
     * Bound to the main looper; every message it handles retries updateForegroundNotification,
     * which posts message 10101 here to poll while the duration is still unknown.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            updateForegroundNotification();
        }
    };
    /**
     * Field initializers run before the constructor body, so this context is ready when the
     * constructor registers the local receiver.
     */
    private Context appContext = Framework.getContext();

    public static boolean isAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public static void setAspectRatioEnabled(boolean enabled) {
        aspectRatioEnabled = enabled;
    }

    void notifyErrorAsync(int errorCode) {
        ThreadUtils.runOnUiThread(new ErrorNotifyTask(this, errorCode));
    }

    /**
     * Sends the explicit intent built by buildReceiverIntent, so only MediaPlayerReceiver in this
     * package gets it.
     */
    public static void sendBroadcastAction(Context context, String action) {
        context.sendBroadcast(buildReceiverIntent(context, action));
    }

    /**
     * Stored under the same CacheStore key that isIncognito reads, where a missing value counts as
     * false.
     */
    public static void setIncognitoMode(boolean incognitoMode) {
        CacheStore.putBoolean("key_incognito", incognitoMode);
    }

    /**
     * The action travels as the "action" extra, not as the Intent action; the receiver needs to
     * read that extra to know what was asked.
     */
    public static Intent buildReceiverIntent(Context context, String action) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, MediaPlayerReceiver.class));
        intent.putExtra("action", action);
        intent.setPackage(context.getPackageName());

        return intent;
    }

    /**
     * Copy-on-write lists let the dispatch loops iterate while a listener adds or removes itself.
     * The lists are raw, so each dispatch method casts them to the listener type it calls, and the
     * add methods reject duplicates with contains.
     */
    private List playbackListeners = new CopyOnWriteArrayList();
    private List queueListeners = new CopyOnWriteArrayList();
    private List parseListeners = new CopyOnWriteArrayList();
    private IPlayerDelegate defaultDelegate;
    private AudioFocusManager audioFocusManager;
    private PlaybackTracker playbackTracker;

    /**
     * Builds the delegate, focus manager and tracker, attaches this object and its helper
     * listeners to the shared container, then registers for local broadcasts about downloads and
     * item changes.
     */
    private MediaPlayer() {
        this.defaultDelegate = new DefaultPlayerDelegate();
        this.audioFocusManager = AudioFocusManager.getInstance();
        this.playbackTracker = new PlaybackTracker();
        playbackTracker.setCallback(new TrackerCallback());
        // The container comes from PlayerManager, so the events of whichever engine it holds
        // arrive in onPlayerEvent.
        getPlayerContainer().setPlayerEventListener(this);
        getPlayerContainer().setContainerListener(new ContainerListener());
        getPlayerContainer().setRenderListener(new ContainerEventListener(this));

        MediaInfoReceiver receiver = new MediaInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.download.completed");
        filter.addAction("com.torlabex.action.music.info.changed");
        filter.addAction("com.galvalia.action.yt.counterpart.changed");
        filter.addAction("com.torlabex.action.song.cover.changed");
        // Registered with LocalBroadcastManager, so only broadcasts sent through the local manager
        // in this process reach the receiver.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each building one.
     */
    public static MediaPlayer getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayer();
                }
            }
        }

        return sInstance;
    }

    /**
     * Starts the delegate and the playback tracker only when audio focus is granted; on denial it
     * reports error -99000 through notifyError and posts AudioFocusDeniedTask instead.
     */
    private void doPlay(int startPosition, boolean newEntry) {
        SLogger.d("doPlay called");
        if (isAudioFocusGranted()) {
            getCurrentDelegate().playItem(currentMusic, startPosition, newEntry);
            playbackTracker.start();
            return;
        }
        SLogger.e("Request audio focus denied");
        notifyError(-99000);
        ThreadUtils.runOnUiThread(new AudioFocusDeniedTask());
    }

    /**
     * With duration 0 the player is not ready, so the call re-posts message 10101 after 500 ms and
     * returns. Pending copies are removed first, so at most one retry is queued, and the polling
     * goes on until a duration appears. Items from another app refresh through the background
     * service; all others run ForegroundNotificationTask.
     */
    private void updateForegroundNotification() {
        if (getDuration() == 0) {
            uiHandler.removeMessages(10101);
            uiHandler.sendEmptyMessageDelayed(10101, 500);
            return;
        }
        if (currentMusic == null) {
            SLogger.w("can't start foreground notification, source info is null");
            return;
        }
        requestDurationFix();

        if (currentMusic.fromOuterApp) {
            startBackgroundService(appContext);
        } else {
            TaskExecutor.execute(new ForegroundNotificationTask(this), true);
        }
    }

    /**
     * Acts only when the item has no stored duration and the player reports more than one second;
     * for example a stored 0 with a reported 215000 ms posts a DurationFixTask.
     */
    private void requestDurationFix() {
        if (currentMusic != null && currentMusic.getDurationOfMilliseconds() == 0 && getDuration() > 1000) {
            ThreadUtils.runOnUiThread(new DurationFixTask(this));
        }
    }

    private PlayTypeMode resolvePlayType(MusicItemInfo musicInfo) {
        return musicInfo.isMusic() ? PlayTypeMode.MUSIC : PlayTypeMode.VIDEO;
    }

    /**
     * Skipped entirely only for a YouTube video while review is on and background YouTube play
     * isn't supported. If the service isn't running, or notification permission isn't granted
     * (checkSelfPermission returns 0 when granted), the service is started; otherwise a broadcast
     * asks the running service to refresh.
     */
    private void startBackgroundService(Context context) {
        if (!isYoutubeVideo() || !Framework.getFeatureService().isReview()
                || Framework.getFeatureService().supportYTPlayBackground()) {
            if (!ThreadUtils.isServiceRunning(context, PlayBackgroundService.class.getName())
                    || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                Bundle extras = new Bundle();
                ServiceLauncher.getInstance().startService(PlayBackgroundService.class.getName(), extras);
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setAction("com.torlabex.action.PlayBack.notification.update");
                intent.setPackage(context.getPackageName());
                // Any failure of this refresh broadcast is swallowed, so playback goes on without
                // it.
                context.sendBroadcast(intent);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Listeners hear of the error through ErrorTask; code -78000 also invalidates the cached
     * YouTube data for the current item's video id.
     */
    private void notifyError(int errorCode) {
        SLogger.w("notify play onErrorEvent, errorCode: " + errorCode);
        ThreadUtils.runOnUiThread(new ErrorTask(this, errorCode));

        if (errorCode == -78000) {
            MusicItemInfo music = getCurrentMusic();
            if (music != null){
                YtVideoHelper.invalidate(music.ytVideoId);
            }
        }
    }

    /**
     * The field is set at once, so isLoading is correct before the listeners run in the posted
     * LoadingTask.
     */
    private void notifyLoading(boolean loading) {
        this.loading = loading;
        ThreadUtils.runOnUiThread(new LoadingTask(this, loading));
    }
    
    /**
     * Pause, play and stop all follow this pattern: a UI task for listeners, a notification
     * refresh, then a broadcast scoped to this package carrying the position in milliseconds as
     * "currentTime".
     */
    private void notifyPaused(MusicItemInfo musicInfo) {
        ThreadUtils.runOnUiThread(new PausedNotifyTask(this, musicInfo));
        updateForegroundNotification();

        Intent intent = new Intent("com.torlabex.action.music.pause.send");
        intent.putExtra("currentTime", getCurrentPosition());
        intent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(intent);
    }
    
    private void notifyPlaying(MusicItemInfo musicInfo) {
        ThreadUtils.runOnUiThread(new PlayingNotifyTask(this, musicInfo));
        updateForegroundNotification();

        Intent intent = new Intent("com.torlabex.action.music.play.send");
        intent.putExtra("currentTime", getCurrentPosition());
        intent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(intent);

    }

    /**
     * Clears the saved position so the next open starts at 0, marks the item watched in the
     * database only once, then posts PlayCompletedTask. Called both for the completion event and
     * when the outro time is reached.
     */
    private void onPlayFinished() {
        PlayRecordHelper.clearPosition(currentMusic);

        if (currentMusic != null && !currentMusic.isWatched) {
            DownloadMusicQuery.markWatched(Framework.getContext(), currentMusic, true);
        }

        ThreadUtils.runOnUiThread(new PlayCompletedTask(this));
    }

    /**
     * Drops events without a source or with durations under 10 ms, and fills in a missing
     * duration. With loopStart 30000 and loopEnd 45000, an event at 45200 seeks back to 30000.
     */
    private void onProgressUpdate(BaseSourceInfo sourceInfo, int currentTime, int duration, int bufferPercentage) {
        if (sourceInfo == null || duration < 10) {
            return;
        }
        if (currentMusic.getDurationOfMilliseconds() == 0) {
            currentMusic.durationOfMs = duration;
        }
        ThreadUtils.runOnUiThread(new ProgressTask(this, sourceInfo, currentTime, duration, bufferPercentage));

        if (isLoopRangeSet() && currentTime >= loopEnd) {
            seekTo(loopStart);
        }
    }

    public static void postBandwidth(long bandwidth) {
        EventBus.getDefault().post(new BandwidthEvent(bandwidth));
    }

    private void notifyStopped(MusicItemInfo musicInfo) {
        ThreadUtils.runOnUiThread(new StopNotifyTask(this, musicInfo));
        updateForegroundNotification();

        Intent intent = new Intent("com.torlabex.action.music.stop.send");
        intent.putExtra("currentTime", getCurrentPosition());
        intent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(intent);
    }

    /**
     * Passes listeners only the exception's error code, not the exception.
     */
    public static void notifyParseFail(MediaPlayer player, MusicItemInfo musicItemInfo, PlayParseException e) {
        for (PlayParseListener parseListener : (List<PlayParseListener>) player.parseListeners) {
            parseListener.onParseFail(musicItemInfo, e.getErrorCode());
        }
    }

    private void notifyParseError(MusicItemInfo musicInfo, PlayParseException e) {
        ThreadUtils.runOnUiThread(new ParseErrorTask(this, musicInfo, e));
    }

    /**
     * Auto-advance is allowed only when isNetworkAllowed says so. Listeners hear about the
     * completion first, then the queue moves on with isAsync true.
     */
    public static void dispatchPlayCompleted(MediaPlayer player) {
        PlayStateManager.getInstance().setActive(true);
        boolean autoPlayNext = player.isNetworkAllowed(player.currentMusic);
        for (PlaybackListener listener : (List<PlaybackListener>) player.playbackListeners) {
            listener.onPlayCompleted(player.currentMusic, autoPlayNext);
        }

        if (autoPlayNext) {
            player.playNextInternal(true);
        }
    }

    /**
     * Rebuilds the cover bitmap for the current item, then refreshes the notification through the
     * background service; does nothing without a current item.
     */
    public static void refreshCoverAndNotify(MediaPlayer player) {
        MusicItemInfo currentMusic = player.currentMusic;
        if (currentMusic == null) {
            return;
        }
        NFCoverBitmapUtil.initCoverBitmap(player.appContext, currentMusic);
        player.startBackgroundService(player.appContext);
    }

    private void notifyPlayInfo(MusicItemInfo musicInfo) {
        ThreadUtils.runOnUiThread(new PlayInfoNotifyTask(this, musicInfo));
    }

    public static void dispatchProgress(MediaPlayer player, BaseSourceInfo baseSourceInfo, int currentTime, int duration, int bufferPercentage) {
        for (PlayerStatusListener statusListener : (List<PlayerStatusListener>) player.playbackListeners) {
            statusListener.onPlayProgress(baseSourceInfo, currentTime, duration, bufferPercentage);
        }
    }

    public static void dispatchParseStart(MediaPlayer player, MusicItemInfo musicItemInfo) {
        for (PlayParseListener parseListener : (List<PlayParseListener>) player.parseListeners) {
            parseListener.onParseStart(musicItemInfo);
        }
    }

    public static void dispatchError(MediaPlayer player, int errorCode, Bundle extraData) {
        player.notifyError(errorCode);
    }

    public static void dispatchLoadingStatus(MediaPlayer player, boolean loading) {
        for (PlayerStatusListener statusListener : (List<PlayerStatusListener>) player.playbackListeners) {
            statusListener.onLoadingStatusChanged(loading);
        }
    }

    public static void dispatchErrorEvent(MediaPlayer player, int errorCode) {
        for (PlayerStatusListener statusListener : (List<PlayerStatusListener>) player.playbackListeners) {
            statusListener.onErrorEvent(errorCode, null);
        }
    }

    /**
     * Keeps only formats that carry video; if there are none, it falls back to every format. The
     * list is sorted by MediaFormat's natural order and then reversed, then mapped to resolutions
     * in that order, so two formats with the same resolution both show up.
     */
    private List buildResolutionList() {
        List mediaFormatList = new ArrayList();

        if (currentMusic != null && currentMusic.getSourceInfo() != null) {
            for (MediaFormat mediaFormat : currentMusic.getSourceInfo().getAllMediaFormat()) {
                if (!mediaFormat.isOnlyAudio()) {
                    mediaFormatList.add(mediaFormat);
                }
            }
            if (CollectionUtils.isEmpty(mediaFormatList)) {
                for (MediaFormat mediaFormat : currentMusic.getSourceInfo().getAllMediaFormat()) {
                    mediaFormatList.add(mediaFormat);
                }
            }
        }

        Collections.sort(mediaFormatList);
        Collections.reverse(mediaFormatList);

        List resolutions = new ArrayList();
        for (MediaFormat mediaFormat : (List<MediaFormat>) mediaFormatList) {
            resolutions.add(mediaFormat.resolution);
        }

        return resolutions;
    }

    public static void dispatchPlayPrevious(MediaPlayer player, boolean isAsync) {
        for (PlayNavigationListener navigationListener : (List<PlayNavigationListener>) player.queueListeners) {
            navigationListener.onPlayPrevious(player.currentMusic, isAsync);
        }
    }

    /**
     * Prefers the quality levels the YouTube player reports, converted and deduplicated, and adds
     * no AUTO on that path. Otherwise it parses the strings under the "resolution" extra, skipping
     * unparseable values and duplicates, and always appends AUTO, so the fallback yields at least
     * [AUTO].
     */
    private List getYoutubeResolutions() {
        List resolutions = new ArrayList();

        QualityLevel[] qualityLevels = YoutubeMediaPlayer.get().getSupportPlayQualityLevel();
        if (qualityLevels != null && qualityLevels.length > 0) {
            for (QualityLevel qualityLevel : qualityLevels) {
                Resolution matchedResolution = QualityConverter.toResolution(qualityLevel);
                if (!resolutions.contains(matchedResolution)) {
                    resolutions.add(matchedResolution);
                }
            }

            return resolutions;
        }

        // The caller, getQualityOptions, has already checked that currentMusic is not null.
        SourceInfo sourceInfo = currentMusic.getSourceInfo();
        if (sourceInfo != null && sourceInfo.mExtraData.containsKey("resolution")) {
            List resolutionList = (List) sourceInfo.mExtraData.get("resolution");
            Iterator iterator = resolutionList.iterator();

            while (iterator.hasNext()) {
                String resVal = (String) iterator.next();
                Resolution resolution = Resolution.parseResolution(resVal);
                if (resolution != null && !resolutions.contains(resolution)) {
                    resolutions.add(resolution);
                }
            }

            SLogger.d("Support resolution list, value:" + resolutionList.toString());
        }

        resolutions.add(Resolution.AUTO);

        return resolutions;
    }

    /**
     * Runs with the arguments startPlay gave the parse task, and returns at once if the current
     * item has been cleared in the meantime. playModeChanged is the one-element array created in
     * startPlay, so a change of engine found here also counts as a mode change for the steps
     * below.
     */
    public static void onSourceResolved(MediaPlayer player, boolean needResolve, boolean[] playModeChanged, boolean newMusic, MusicItemInfo musicInfo, int startPosition, boolean newEntry) {
        if (player.currentMusic == null) {
            return;
        }

        PlayerType playerType = SourceResolver.resolvePlayerType(player.currentMusic, player.playTypeMode, needResolve);
        if (playerType != player.playerType) {
            playModeChanged[0] = true;
        }
        // set play media type, if source changed or play type changed
        if (newMusic || playModeChanged[0]) {
            // reinit youtube player for resolve media source
            if (playerType == PlayerType.YOUTUBE) {
                YoutubeMediaPlayer.get().checkInit(player.appContext);
            } else {
                YoutubeMediaPlayer.get().destroy();
            }

            player.applyPlayerType(playerType);
        }

        for (PlayParseListener parseListener : (List<PlayParseListener>) player.parseListeners) {
            parseListener.onParseSuccess(musicInfo);
        }

        // An item that is already playing, unchanged and in the same mode keeps going; every other
        // case restarts through doPlay.
        if (!player.isPlaying() || newMusic || playModeChanged[0]) {
            player.doPlayInternal(startPosition, newEntry);
        }

        player.loading = false;
        player.applyMediaInfo(musicInfo);

        // Outside video mode a muted player is unmuted, so audio never stays silent after a
        // switch.
        if (player.playTypeMode != PlayTypeMode.VIDEO) {
            if (player.isMuted()) {
                player.unmute();
            }
        }

        player.updateForegroundNotification();
    }

    /**
     * Speed is always restored, but through setSpeed, which saves it again as a user choice; the
     * aspect ratio is restored only when the feature is on.
     */
    private void applyMediaInfo(MusicItemInfo music) {
        // restore the saved aspect ratio when enabled
        if (isAspectRatioEnabled()) {
            setAspectRatio(PlayRecordHelper.getAspectRatio(music));
        }
        setSpeed(PlayRecordHelper.getSpeed(music));
    }

    public static void showFirstPromptDialog() {
        ToastUtils.makeText(Framework.getContext(), StringRes.first_prompt).show();
    }

    /**
     * Needs a positive id, non-zero video source and tbId, and a poster. It writes the poster only
     * when the stored row has none, so an existing poster is never overwritten.
     */
    private static void saveVideoPoster(Context context, MusicItemInfo musicInfo) {
        if (musicInfo.id <= 0 || musicInfo.videoSourceId == 0 || TextUtils.isEmpty(musicInfo.poster) || musicInfo.tbId == 0) {
            return;
        }

        MusicItemInfo local = DownloadMusicQuery.getById(context, musicInfo.id);
        if (local != null && TextUtils.isEmpty(local.poster)) {
            ContentValues value = new ContentValues();
            value.put("poster", musicInfo.poster);
            DownloadMusicQuery.updateById(context, musicInfo.id, value);
        }
    }

    public static void dispatchPlayNext(MediaPlayer player, MusicItemInfo musicInfo, boolean isAsync) {
        for (PlayNavigationListener navigationListener : (List<PlayNavigationListener>) player.queueListeners) {
            navigationListener.onPlayNext(musicInfo, isAsync);
        }
    }

    public static void showSecondPromptDialog() {
        ToastUtils.makeText(Framework.getContext(), StringRes.second_prompt).show();
    }

    public static void dispatchStop(MediaPlayer player, MusicItemInfo musicInfo) {
        for (PlaybackListener playbackListener : (List<PlaybackListener>) player.playbackListeners) {
            playbackListener.onStop(musicInfo);
        }
    }

    /**
     * For a YouTube video the subtitle visibility is applied again before listeners hear of play;
     * metadata is loaded lazily, and only for items not opened from another app.
     */
    public static void dispatchPlay(MediaPlayer player, MusicItemInfo musicInfo) {
        if (player.isYoutubePlayer() && player.isVideoPlayType()) {
            YoutubeMediaPlayer.get().setSubtitleVisible(YoutubeMediaPlayer.get().isShowSubtitle());
        }
        if (musicInfo.metadataInfo == null && !player.currentMusic.fromOuterApp) {
            FileUriUtil.loadMetadata(musicInfo);
        }

        for (PlaybackListener playbackListener : (List<PlaybackListener>) player.playbackListeners) {
            playbackListener.onPlay(musicInfo);
        }
    }

    public static void dispatchClose(MediaPlayer player) {
        for (PlaybackListener playbackListener : (List<PlaybackListener>) player.playbackListeners) {
            playbackListener.onClose();
        }
    }

    public static void dispatchPause(MediaPlayer player, MusicItemInfo musicInfo) {
        for (PlaybackListener playbackListener : (List<PlaybackListener>) player.playbackListeners) {
            playbackListener.onPause(musicInfo);
        }
    }

    private boolean isAudioFocusGranted() {
        return audioFocusManager.requestFocus();
    }

    /**
     * Ignores durations of one second or less; 125400 ms becomes formatSeconds(125) plus the raw
     * millisecond value.
     */
    public static void updateDuration(MediaPlayer player) {
        int duration = player.getDuration();
        if (duration > 1000) {
            player.currentMusic.duration = TimeFormatUtil.formatSeconds(duration / 1000);
            player.currentMusic.durationOfMs = duration;
        }
    }

    /**
     * True for local files that aren't music, for URLs whose site isn't supported, or when a
     * YouTube video id can be derived. Next and previous switch to music mode when this is false
     * while in video mode.
     */
    private boolean isResolvable(MusicItemInfo musicItemInfo) {
        if (musicItemInfo.isLocalFile() && !musicItemInfo.isMusic()) {
            return true;
        }
        if (!MusicSourceHelper.isSupportedUrl(musicItemInfo.sourceWebsiteUrl)) {
            return true;
        }

        String ytVideoId = Framework.getMusicService().getYTVideoIdFromSource(musicItemInfo, true, false);
        return !TextUtils.isEmpty(ytVideoId);
    }

    /**
     * Skipped when size or duration is unknown or the item is already local. Rows with a file path
     * and the same positive size are candidates; whole seconds are compared with a one-second
     * tolerance, so 200999 and 201500 ms (200 vs 201 s) match. The first match wins.
     */
    private void resolveLocalFilePath(MusicItemInfo musicItemInfo) {
        if (musicItemInfo.size == 0 || musicItemInfo.durationOfMs == 0 || musicItemInfo.isLocalFile()) {
            return;
        }

        String selection = "";
        selection += "file_path" + " is not null";
        selection += " AND ";
        selection += "size" + ">" + 0;
        selection += " AND ";
        selection += "duration_ms" + ">" + 0;
        selection += " AND ";
        selection += "size" + "=" + musicItemInfo.size;

        List musicList = DownloadMusicQuery.queryList(Framework.getContext(), selection, null);
        if (CollectionUtils.isEmpty(musicList)) {
            return;
        }

        for (MusicItemInfo localMusic : (List<MusicItemInfo>) musicList) {
            if (Math.abs((localMusic.durationOfMs / 1000 - musicItemInfo.durationOfMs / 1000)) <= 1) {
                musicItemInfo.localFilePath = localMusic.localFilePath;
                SLogger.d("resolve file path when playing, path: " + localMusic.localFilePath);
                break;
            }
        }
    }

    /**
     * Does the slow work (database lookup, source resolution, subtitle fetch) and then passes
     * control to onSourceResolved through SourceResolvedCallback. It checks player.currentMusic,
     * not musicInfo, for null, and reports a missing source as a parse error built with
     * PlayParseException's default constructor.
     */
    public static void parsePlayableSource(MediaPlayer player, boolean needResolve, MusicItemInfo musicInfo, boolean[] playModeChanged, boolean newMusic, int startPosition, boolean newEntry) {
        try {
            // Re-match local file music
            player.resolveLocalFilePath(player.currentMusic);

            SourceInfo sourceInfo = SourceResolver.create(player.currentMusic, player.playTypeMode, needResolve).resolve();
            MusicItemInfo newItem = player.currentMusic;
            if (newItem == null || sourceInfo == null) {
                player.notifyParseError(newItem, new PlayParseException());
                return;
            }

            newItem.sourceInfo = sourceInfo;
            newItem.fillInfoFromSourceInfo(sourceInfo);
            // Subtitles are fetched only for non-music items played inside this app.
            if (!player.currentMusic.isMusic() && !musicInfo.fromOuterApp) {
                player.currentMusic.subtitles = SubtitleFetcher.fetch(musicInfo, SubtitleDBHelper.SubtitleTarget.PLAYER);
            }

            ThreadUtils.runOnUiThread(new SourceResolvedCallback(player, needResolve, playModeChanged, newMusic, musicInfo, startPosition, newEntry));

            // save poster data
            if(musicInfo.videoSourceId > 0){
                saveVideoPoster(Framework.getContext(), musicInfo);
            }
        } catch (PlayParseException e) {
            player.notifyParseError(player.currentMusic, e);
        }
    }

    public static void dispatchAudioFocusChange(MediaPlayer player, int focusChange) {
        for (PlaybackListener playbackListener : (List<PlaybackListener>) player.playbackListeners) {
            playbackListener.onAudioFocusChange(focusChange);
        }
    }

    public static boolean isIncognito() {
        return CacheStore.getBoolean("key_incognito", false);
    }

    /**
     * The contains check keeps a listener from being added twice, so no event reaches it twice.
     */
    public void addPlaybackListener(PlaybackListener playbackListener) {
        if (!playbackListeners.contains(playbackListener)) {
            playbackListeners.add(playbackListener);
        }
    }

    /**
     * Null means no. In video mode the stored preference decides unless the queue's repeat mode is
     * 2; every other case allows it.
     */
    public boolean isNetworkAllowed(MusicItemInfo musicInfo) {
        if (musicInfo == null) {
            return false;
        }
        if (isVideoPlayType() && PlayQueueManager.getInstance().getRepeatMode() != 2) {
            return PreferenceHelper.isMusicPlayAllowed();
        }
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Once both bounds are set, setting either one jumps to loopStart at once.
     */
    public void setLoopStart(int start) {
        this.loopStart = start;
        if (isLoopRangeSet()) {
            seekTo(loopStart);
        }
    }

    public boolean canPlayInBackground() {
        return currentMusic != null && currentMusic.canPlayInBG();
    }

    public boolean isMusicMode() {
        return playTypeMode == PlayTypeMode.MUSIC;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        applyAspectRatio(aspectRatio, false);
    }

    /**
     * Blocked items and the YouTube engine can't float; otherwise the VLC feature flag decides.
     */
    public boolean canEnterFloatMode() {
        if (currentMusic == null || isPlayBlocked(currentMusic)) {
            return false;
        }
        if (isYoutubePlayer()) {
            return false;
        }
        return isVlcSupported();
    }

    public boolean isPlayingLocally() {
        return MediaPlayer.getInstance().isPlaying() && !isYoutubeVideo();
    }

    /**
     * Only user choices are saved, and only while the feature is on. A user choice of fit-parent
     * also resets the zoom to 1. The delegate always gets a scale of 1.0, and an
     * AspectRadioChangeEvent is posted.
     */
    public void applyAspectRatio(AspectRatio ratio, boolean isUserSelect) {
        if (isUserSelect && isAspectRatioEnabled()) {
            PlayRecordHelper.saveAspectRatio(currentMusic, ratio);
        }

        // reset video scale to default when fitting the parent
        if (isUserSelect && ratio == AspectRatio.AspectRatio_FIT_PARENT) {
            setVideoScale(1.0f);
        }

        getCurrentDelegate().setAspectRatio(ratio, 1.0f);
        EventBus.getDefault().post(new AspectRadioChangeEvent(ratio));
    }

    public void resetLoop() {
        this.loopStart = 0;
        this.loopEnd = 0;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setLoopEnd(int end) {
        this.loopEnd = end;
        if (isLoopRangeSet()) {
            seekTo(loopStart);
        }
    }

    public void clearVideoCache(String url) {
        VideoCacheManager.clear(url);
        WebsiteMediaManager.expireCache(url);
        SLogger.d("[VideoCache] clear video cache when retry");
    }

    /**
     * srcType 1 and ISO images are always blocked; other items follow PlayRecordHelper's stored
     * block.
     */
    public boolean isPlayBlocked(MusicItemInfo musicInfo) {
        if (musicInfo.srcType == 1) {
            return true;
        }
        return musicInfo.isIso() || PlayRecordHelper.isBlocked(musicInfo);
    }

    public void setCastDelegate(IPlayerDelegate castDelegate) {
        this.castDelegate = castDelegate;
    }

    /**
     * Windows close before the stop, so stop listeners see no float or picture-in-picture window
     * left.
     */
    public void stopAll() {
        closeWindows();
        stopInternal();
    }

    public boolean isFloatMode() {
        return floatMode;
    }

    /**
     * Finished means at or past the end, or less than a second from it, with a known duration over
     * 10 ms. With duration 180000 and position 179200 the gap is 800, so true; with duration 0
     * never.
     */
    public boolean isPlaybackFinished() {
        return (getCurrentPosition() >= getDuration() || Math.abs(getCurrentPosition() - getDuration()) < 1000)
                && getDuration() > 10;
    }

    public void setSubtitleStyleEnabled(boolean enabled) {
        this.subtitleStyleEnabled = enabled;
        EventBus.getDefault().post(new SubtitleStyleChangedEvent());
    }

    public boolean isPlaying() {
        return getCurrentDelegate().isPlaying();
    }

    /**
     * A zero offset is ignored; the result is kept at 0 or above but has no upper clamp. From 5000
     * with -10000 it seeks to 0.
     */
    public void seekBy(int offsetInMilli) {
        if (offsetInMilli == 0) {
            return;
        }

        int currentTime = getCurrentPosition();
        currentTime += offsetInMilli;
        if (currentTime < 0) {
            currentTime = 0;
        }
        seekTo(currentTime);
    }

    public boolean isCurrentlyPlaying(MusicItemInfo musicItemInfo) {
        if (musicItemInfo == null) {
            return false;
        }
        return musicItemInfo.equals(getCurrentMusic()) && isPlaying();
    }

    /**
     * Entering float mode sets playMode directly without calling switchPlayMode, so a later
     * switchPlayMode(FLOAT) sees no change and skips the prepare. Leaving it marks the app as in
     * the foreground.
     */
    public void setFloatMode(boolean floatMode) {
        this.floatMode = floatMode;
        if (floatMode) {
            playMode = IPlayerDelegate.PlayMode.FLOAT;
        }

        if (!floatMode) {
            AppStatusMonitor.getInstance().setIsForeground(true);
        }
        updateForegroundNotification();
    }

    public boolean isActive() {
        return isLoading() || isPlaying();
    }

    public void addPlayerListener(PlayerEventListener playerEventListener) {
        getPlayerContainer().addPlayerListener(playerEventListener);
    }

    /**
     * Starts the given item at the position of what is playing now.
     */
    public void playMusic(MusicItemInfo musicInfo) {
        playAt(musicInfo, getCurrentPosition());
    }

    public boolean isVlcPlayer() {
        return playerType == PlayerType.VLC;
    }

    /**
     * Local background playback is paused before the location changes. Clearing currentMusic makes
     * startPlay treat the same item as new, so it restarts at p on the delegate chosen for the new
     * location.
     */
    public void switchLocation(PlaybackLocation location, int p) {
        if (backgroundPlaying && playbackLocation == PlaybackLocation.LOCAL) {
            pause();
        }
        playbackLocation = location;
        if (currentMusic != null && (backgroundPlaying || location == PlaybackLocation.CAST)) {
            MusicItemInfo oldInfo = currentMusic;
            currentMusic = null;
            playWith(oldInfo, p);
        }
    }

    /**
     * Clearing currentMusic forces newMusic in startPlay and skips saving the previous item's
     * position, since startPlay saves only when an item was set.
     */
    public void playAt(MusicItemInfo musicInfo, int startPosition) {
        currentMusic = null;
        playWith(musicInfo, startPosition);
    }

    public boolean isVideoMode() {
        return playTypeMode == PlayTypeMode.VIDEO;
    }

    public void setDecodeMode(int decodeMode) {
        getPlayerContainer().setDecodeMode(decodeMode);
    }

    /**
     * Same as playAt at the current position, but forces the source to be resolved again.
     */
    public void playNow(MusicItemInfo musicInfo) {
        currentMusic = null;
        playInternal(musicInfo, getCurrentPosition(), true);
    }

    public boolean isVideoPlayType() {
        return playTypeMode == PlayTypeMode.VIDEO;
    }

    public void setSpeed(float speed) {
        applySpeed(speed, true);
    }

    public boolean isYoutubePlaying() {
        return isYoutubePlayer() && YoutubeMediaPlayer.get().isPlaying();
    }

    /**
     * The field is written even when no item is set; saving per item happens only for user
     * changes.
     */
    public void applySpeed(float speed, boolean byUser) {
        MediaPlayer.this.speed = speed;
        if (byUser) {
            PlayRecordHelper.saveSpeed(currentMusic, speed);
        }
        getCurrentDelegate().setSpeed(speed);
    }

    public int getLoopStart() {
        return loopStart;
    }

    public boolean isYoutubeVideo() {
        return isYoutubePlayer() && isVideoPlayType();
    }

    /**
     * Returns before storing the scale if no render surface exists. A texture view gets a matrix
     * scaled about its centre; for RenderSurfaceView and the other two listed render classes, the
     * parent ViewGroup is scaled instead. Listeners then get a VideoScaleChangedEvent.
     */
    public void setVideoScale(float scale) {
        IRender renderView = getPlayerContainer().getRenderSurface();
        if (renderView == null) {
            return;
        }
        videoScale = scale;
        if (renderView instanceof RenderTextureView) {
            RenderTextureView renderTextureView = (RenderTextureView) renderView;
            Matrix matrix = new Matrix();
            matrix.setScale(videoScale, videoScale, renderTextureView.getWidth() / 2.0f, renderTextureView.getHeight() / 2.0f);
            renderTextureView.setTransform(matrix);
        }
        if (renderView instanceof RenderSurfaceView ||
                (renderView instanceof com.kk.taurus.playerbase.render.c_2) ||
                (renderView instanceof com.kk.taurus.playerbase.render.d_2)) {
            View sView = renderView.getRenderView();
            if (sView != null) {
                ViewParent viewParent = sView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) viewParent;
                    viewGroup.setScaleX(scale);
                    viewGroup.setScaleY(scale);
                }
            }
        }

        EventBus.getDefault().post(new VideoScaleChangedEvent());
    }

    public AspectRatio getAspectRatio() {
        return getCurrentDelegate().getAspectRatio();
    }

    public boolean isYoutubePlayer() {
        return playerType == PlayerType.YOUTUBE;
    }

    public int getAudioSessionId() {
        return getCurrentDelegate().getAudioSessionId();
    }

    public AudioTrack getAudioTrack() {
        return getCurrentDelegate().getAudioTrack();
    }

    public void mute() {
        getCurrentDelegate().mute();
        muted = true;
    }

    /**
     * Does nothing without a resolved source. NEW_TASK lets a context that is not an activity
     * start it, and CLEAR_TOP brings back a player screen already in the stack.
     */
    public void openPlayerActivity(Context context, boolean fromFloatWindow) {
        if (getInstance().getSourceInfo() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(BaseConstants.getPlayFullscreenAction());
        intent.putExtra("isFromFloatWindow", fromFloatWindow);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(Framework.getContext().getPackageName());
        context.startActivity(intent);
    }

    public List getTrackList() {
        return MusicListHelper.getMusicList();
    }

    void notifyAudioFocusChange(int focusChange) {
        notifyErrorAsync(focusChange);
    }

    /**
     * Replays the item in the current type mode from its saved position, as a non-new entry.
     */
    public void updatePlayer(MusicItemInfo musicItemInfo) {
        playWithMode(playTypeMode, musicItemInfo);
    }

    public int getLoopEnd() {
        return loopEnd;
    }

    public void playWith(MusicItemInfo musicInfo, int startPosition) {
        playInternal(musicInfo, startPosition, false);
    }

    public int getBufferPercentage() {
        return getCurrentDelegate().getBufferPercentage();
    }

    /**
     * Keeps the current type mode; startPlay can still replace it if the mode is UNKNOWN.
     */
    public void playInternal(MusicItemInfo musicInfo, int startPosition, boolean needResolveSource) {
        startPlay(playTypeMode, musicInfo, startPosition, false, needResolveSource);
    }

    public List getRenderViews() {
        return getPlayerContainer().getViewList();
    }

    public void playWithMode(PlayTypeMode playTypeMode, MusicItemInfo musicInfo) {
        startPlayWithMode(playTypeMode, musicInfo, false);
    }

    public MusicItemInfo getCurrentMusic() {
        return currentMusic;
    }

    /**
     * Central start path; every play method ends here. It updates state synchronously, then
     * resolves the source through MediaParseTask. A null item is ignored.
     */
    public void startPlay(PlayTypeMode playType, MusicItemInfo musicInfo, int startPosition, boolean newEntry, boolean needResolveSource) {
        if (musicInfo == null) {
            return;
        }

        // A loop range belongs to one playback, so every start clears it.
        resetLoop();

        if (playType == PlayTypeMode.UNKNOWN) {
            if (musicInfo.isMusic()) {
                playType = PlayTypeMode.MUSIC;
            } else {
                playType = PlayTypeMode.VIDEO;
            }
        }

        boolean newMusic = false;
        // newMusic relies on MusicItemInfo.equals; the playAt-style callers force it by clearing
        // currentMusic first.
        if (currentMusic == null || !currentMusic.equals(musicInfo)) {
            newMusic = true;
        }

        boolean playTypeChanged = false;
        // A null type never counts as a change; it is resolved from the item further down.
        if (playType != null && playType != playTypeMode) {
            playTypeChanged = true;
        }

        // Wrapped in an array so onSourceResolved can mark it too once the engine type is known.
        boolean[] playModeChanged = new boolean[]{
            playTypeChanged
        };

        // if original mode is different from new mode, need re-parse the play url
        if (playModeChanged[0]) {
            // A mode switch drops the confirmed path so the source is parsed again for the new
            // mode.
            musicInfo.confirmedFilePath = null;
        }

        getCurrentDelegate().setPlayInBackground(newMusic);

        // use the saved start position
        int initProgress = startPosition;
        // Zero means no explicit start, so the saved position for the item is used.
        if (startPosition == 0) {
            initProgress = getSavedPosition(musicInfo);
        }

        // Same item in a new mode continues where it is; switching at 42000 ms starts the other
        // mode at 42000, or at 0 when playback had finished.
        if (startPosition == 0 && !newMusic && playModeChanged[0]) {
            initProgress = getCurrentDelegate().getCurrentPosition();
            // restart from the beginning, music reach end
            if (isPlaybackFinished()) {
                initProgress = 0;
            }
        }

        // Saves the outgoing item's position, storing 0 if it had reached the end, so it reopens
        // from the start.
        if (currentMusic != null) {
            int progress = getCurrentPosition();
            if (newMusic && progress > 0) {
                // don't save progress, music reach end
                if (isPlaybackFinished()) {
                    progress = 0;
                }
                PlayRecordHelper.savePosition(currentMusic, progress);
            }
        }

        // The new item is current and loading before the stop, so events from the stopped engine
        // are handled against it.
        currentMusic = musicInfo;
        loading = true;
        if (newMusic && isPlaying()) {
            getCurrentDelegate().stop();
        }
        notifyPlayInfo(musicInfo);
        if (playType != null) {
            playTypeMode = playType;
        } else {
            playTypeMode = resolvePlayType(musicInfo);
        }

        // Everything after this, up to doPlay, happens in the parse task and the UI callback.
        TaskExecutor.execute(new MediaParseTask(this, needResolveSource, musicInfo, playModeChanged, newMusic, initProgress, newEntry), true);
    }

    public BaseInternalPlayer getBaseInternalPlayer() {
        return getPlayerContainer().getInternalPlayer();
    }

    /**
     * Position 0 makes startPlay use the item's saved position.
     */
    public void startPlayWithMode(PlayTypeMode playTypeMode, MusicItemInfo musicInfo, boolean newEntry) {
        startPlay(playTypeMode, musicInfo, 0, newEntry, false);
    }

    public int getCurrentPosition() {
        return getCurrentDelegate().getCurrentPosition();
    }

    /**
     * Progress is saved before the stop, while the delegate still reports the real position.
     */
    public void stopInternal() {
        saveProgress();
        getCurrentDelegate().stop();
        notifyStopped(currentMusic);
        playbackTracker.release();
    }

    public Resolution getResolution() {
        Resolution resolution = getCurrentDelegate().getResolution();
        return resolution == null ? Resolution.UNKNOWN : resolution;
    }

    /**
     * Local files and non-YouTube sites can be cast; with no current item, nothing can.
     */
    public boolean isStreamable() {
        if (currentMusic == null) {
            return false;
        }

        if (currentMusic.isLocalFile()) {
            return true;
        }

        return !currentMusic.isYoutubeSite();
    }

    public int getDuration() {
        return getCurrentDelegate().getDuration();
    }

    /**
     * Replaying the same item in the other mode keeps its position, as handled in startPlay.
     */
    public void switchToMusicMode() {
        if (playTypeMode == PlayTypeMode.MUSIC) {
            return;
        }
        playWithMode(PlayTypeMode.MUSIC, currentMusic);
    }

    public int getSavedPosition(MusicItemInfo musicInfo) {
        return PlayRecordHelper.getPosition(musicInfo);
    }

    public void switchToVideoMode() {
        if (playTypeMode == PlayTypeMode.VIDEO) {
            return;
        }
        playWithMode(PlayTypeMode.VIDEO, currentMusic);
    }

    public PlayTypeMode getPlayTypeMode() {
        return playTypeMode;
    }

    /**
     * Saves before pausing, so the stored position matches where playback halted.
     */
    public void pause() {
        saveProgress();
        getCurrentDelegate().pause();
        playbackTracker.release();
    }

    /**
     * A switch to the current mode only re-attaches the view, and only for YouTube or music mode.
     * FLOAT prepares the delegate; MUSIC and MUSIC_MINI set looping off and on; all other modes go
     * to the delegate with the view group. The new mode is then recorded and a
     * PlayViewModeChangedEvent posted.
     */
    public void switchPlayMode(IPlayerDelegate.PlayMode playMode, ViewGroup groupView, PlayTypeMode playType) {
        if (MediaPlayer.this.playMode == playMode) {
            if (groupView != null && (isYoutubePlayer() || isMusicMode())) {
                getPlayerContainer().showInGroup(groupView, true);
            }
            SLogger.d("switch play mode, no need to change");
            return;
        }

        SLogger.d("switch play mode, old: " + MediaPlayer.this.playMode + ", new: " + playMode);
        if (playMode == IPlayerDelegate.PlayMode.FLOAT) {
            getCurrentDelegate().prepare();
        } else if (playMode == IPlayerDelegate.PlayMode.MUSIC) {
            getCurrentDelegate().setLooping(false);
        } else if (playMode == IPlayerDelegate.PlayMode.MUSIC_MINI) {
            getCurrentDelegate().setLooping(true);
        } else {
            getCurrentDelegate().setPlayMode(playMode, groupView, playType);
        }
        MediaPlayer.this.playMode = playMode;
        EventBus.getDefault().post(new PlayViewModeChangedEvent());
    }

    /**
     * All three conditions must hold for the cast delegate; a non-streamable item stays local even
     * during a cast session.
     */
    public IPlayerDelegate getCurrentDelegate() {
        if (castDelegate != null && playbackLocation == PlaybackLocation.CAST && isStreamable()) {
            return castDelegate;
        }

        return defaultDelegate;
    }

    public void play() {
        getCurrentDelegate().play();
    }

    public void switchPlayModeWith(IPlayerDelegate.PlayMode playMode, PlayTypeMode playTypeMode) {
        switchPlayMode(playMode, null, playTypeMode);
    }

    /**
     * In video mode the render view's width and height are written into two fields of the returned
     * object before it is returned.
     */
    public com.kk.taurus.playerbase.player.g_2 getPlayerRenderer() {
        com.kk.taurus.playerbase.player.g_2 playerViewInfo = getPlayerContainer().getInternalPlayerInfo();
        if (playerViewInfo != null && isVideoMode()) {
            IRender renderView = getPlayerContainer().getRenderSurface();
            if (renderView != null) {
                View hostView = renderView.getRenderView();
                playerViewInfo.c = hostView.getWidth();
                playerViewInfo.d = hostView.getHeight();
            }
        }

        return playerViewInfo;
    }

    public void doPlayInternal(int startPosition, boolean newEntry) {
        doPlay(startPosition, newEntry);
    }

    public void setResolution(Resolution resolution) {
        getCurrentDelegate().setResolution(resolution);
    }

    public PlayerContainer getPlayerContainer() {
        return PlayerManager.getInstance().getContainer();
    }

    /**
     * Saves progress, then advances with isAsync false.
     */
    public MusicItemInfo playNext() {
        saveProgress();
        return playNextInternal(false);
    }

    /**
     * Acts only on a real change. The container codes and decode modes are EXO 200/1, ENHANCE_EXO
     * 202/1, VLC 201/4 and YOUTUBE 1/3. UNKNOWN leaves the container alone, and an exception from
     * the YouTube decode setting is ignored.
     */
    public void applyPlayerType(PlayerType playerType) {
        if (MediaPlayer.this.playerType != playerType) {
            MediaPlayer.this.playerType = playerType;
            SLogger.d("[MediaPlayer] play media by " + MediaPlayer.this.playerType);

            if (MediaPlayer.this.playerType == PlayerType.EXO) {
                getPlayerContainer().setPlayerCode(200);
                setDecodeMode(1);
            }

            if (MediaPlayer.this.playerType == PlayerType.ENHANCE_EXO) {
                getPlayerContainer().setPlayerCode(202);
                setDecodeMode(1);
            } else if (MediaPlayer.this.playerType == PlayerType.VLC) {
                getPlayerContainer().setPlayerCode(201);
                setDecodeMode(4);
            } else if (MediaPlayer.this.playerType == PlayerType.YOUTUBE) {
                getPlayerContainer().setPlayerCode(1);
                try {
                    setDecodeMode(3);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns null and does nothing more when the queue has no next item. playingLocally is read
     * before the switch, so it describes the outgoing item. Unresolvable items in video mode are
     * played as music.
     */
    public MusicItemInfo playNextInternal(boolean isAsync) {
        PlayStateManager.getInstance().setActive(false);
        MusicItemInfo next = PlayQueueManager.getInstance().getNextMusic(isAsync);
        if (next != null) {
            boolean playingLocally = isYoutubeVideo();
            if (isVideoMode() && !isResolvable(next)) {
                playWithMode(PlayTypeMode.MUSIC, next);
            } else {
                updatePlayer(next);
            }

            ThreadUtils.runOnUiThread(new NextNotifyTask(this, next, playingLocally));

            Intent intent = new Intent("com.torlabex.action.music.next.send");
            intent.setPackage(Framework.getContext().getPackageName());
            Framework.getContext().sendBroadcast(intent);
        }
        return next;
    }

    /**
     * A VLC request is ignored when VLC isn't supported. The preference is stored per item, and
     * the position is read before stopInternal, so the new engine restarts at the same point.
     */
    public void changePlayerType(PlayerType type) {
        if (type == PlayerType.VLC && !isVlcSupported()) {
            return;
        }
        PlayRecordHelper.setPreferVlc(currentMusic, type == PlayerType.VLC);

        final int currPos = getCurrentPosition();
        stopInternal();
        applyPlayerType(type);

        playAt(currentMusic, currPos);
        EventBus.getDefault().post(new PlayModeChangedEvent());
    }

    public MusicItemInfo playPrevious() {
        saveProgress();
        return playPreviousInternal(false);
    }

    /**
     * A finished item restarts through requestPlay; otherwise this pauses or resumes.
     */
    public void togglePlayPause() {
        PlayStateManager.getInstance().setActive(false);
        if (isPlaybackFinished()) {
            requestPlay();
            return;
        }
        if (isPlaying()) {
            pause();
        } else {
            resumeInternal();
        }
    }

    public SourceInfo getSourceInfo() {
        return currentMusic == null ? null : currentMusic.getSourceInfo();
    }

    /**
     * Mirrors playNextInternal using the previous item in the queue.
     */
    public MusicItemInfo playPreviousInternal(boolean isAsync) {
        PlayStateManager.getInstance().setActive(false);
        MusicItemInfo previous = PlayQueueManager.getInstance().getPrevMusic(isAsync);
        if (previous != null) {
            boolean playingLocally = isYoutubeVideo();
            if (isVideoMode() && !isResolvable(previous)) {
                playWithMode(PlayTypeMode.MUSIC, previous);
            } else {
                updatePlayer(previous);
            }

            ThreadUtils.runOnUiThread(new PreviousNotifyTask(this, playingLocally));

            Intent intent = new Intent("com.torlabex.action.music.previous.send");
            intent.setPackage(Framework.getContext().getPackageName());
            Framework.getContext().sendBroadcast(intent);
        }
        return previous;
    }

    public void unmute() {
        getCurrentDelegate().reload();
        muted = false;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Unmutes and saves progress before the delegate is released, then clears per-session state,
     * closes windows and tells the background service and picture-in-picture screen to finish.
     */
    public void release() {
        if (isMuted()) {
            unmute();
        }
        saveProgress();
        audioFocusManager.abandonFocus();
        MiniWindowManager.getInstance().close();
        PipWindowManager.getInstance().hide();
        defaultDelegate.release();
        if (currentMusic != null) {
            notifyStopped(currentMusic);
        }
        floatMode = false;
        loading = false;
        playerType = PlayerType.UNKNOWN;
        // The type mode goes back to the user's default, not to UNKNOWN.
        playTypeMode = PreferenceHelper.isVideoDefault() ? PlayTypeMode.VIDEO : PlayTypeMode.MUSIC;
        currentMusic = null;
        lastProgressMs = -1;

        Intent backgroundPlayIntent = new Intent();
        backgroundPlayIntent.setAction("com.torlabex.action.stop.background.play.service");
        backgroundPlayIntent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(backgroundPlayIntent);

        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.finish.PicInPic");
        LocalBroadcastManager.getInstance(Framework.getContext()).sendBroadcast(intent);

        ThreadUtils.runOnUiThread(new ReleaseTask(this));
    }

    public SubtitleTrack getSubtitleTrack() {
        return getCurrentDelegate().getSubtitleTrack();
    }

    /**
     * Only acts when an engine is set; clearing playMode makes the next switchPlayMode apply in
     * full.
     */
    public void resetPlayerType() {
        if (playerType != PlayerType.UNKNOWN) {
            PlayerManager.getInstance().setPlayerType(PlayerManager.getInstance().getType());
            getPlayerContainer().reset();
            playMode = IPlayerDelegate.PlayMode.UNKNOWN;
            playerType = PlayerType.UNKNOWN;
        }
    }

    /**
     * Only refreshes the notification while playing.
     */
    public void resumeIfPlaying() {
        if (!isPlaying()) {
            return;
        }

        updateForegroundNotification();
    }

    public List getVideoTracks() {
        return MusicListHelper.getVideoList();
    }

    public void removeParseListener(PlayParseListener parseListener) {
        parseListeners.remove(parseListener);
    }

    public float[] getEqualizerValues() {
        return getPlayerContainer().getEqualizer();
    }

    public void removeQueueListener(PlayNavigationListener navigationListener) {
        queueListeners.remove(navigationListener);
    }

    /**
     * Empty for no item or a local file; YouTube uses the engine's levels, everything else the
     * source's formats.
     */
    public List getQualityOptions() {
        if (currentMusic == null) {
            return new ArrayList();
        }

        if (isYoutubePlayer()) {
            return getYoutubeResolutions();
        } else if (currentMusic.isLocalFile()) {
            return new ArrayList();
        } else {
            return buildResolutionList();
        }
    }

    public void removePlaybackListener(PlaybackListener playbackListener) {
        playbackListeners.remove(playbackListener);
    }

    /**
     * Events are ignored with no current item. The first switch only adjusts the loading flag; the
     * second handles state. Pause and stop return early, so only other codes reach the progress
     * branch.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (currentMusic == null) {
            return;
        }

        switch (eventCode) {
            case -99052:
            case -99016:
            case -99015:
            case -99014:
            case -99007:
                notifyLoading(false);
                break;
            case -99050:
            case -99013:
            case -99001:
                notifyLoading(true);
                break;
            // In video mode on non-YouTube engines this code leaves loading as it is.
            case -99018:
                if (isMusicMode() || isYoutubePlayer()) {
                    notifyLoading(false);
                }
                break;
            // These two change loading only in music mode or on engines that aren't Exo.
            case -99011:
                if (isMusicMode() || !isExoType()) {
                    notifyLoading(false);
                }
                break;
            case -99010:
                if (isMusicMode() || !isExoType()) {
                    notifyLoading(true);
                }
                break;
            default:
                break;
        }

        switch (eventCode) {
            case -99018:
                EventBus.getDefault().post(new PlayPreparedEvent());
                break;
            case -99016:
                onPlayFinished();
                break;
            case -99015:
                EventBus.getDefault().post(new VideoFirstFrameReadyEvent());
                break;
            case -99009:
            case -99007:
                notifyStopped(getCurrentMusic());
                backgroundPlaying = false;
                return;
            case -99006:
            case -99004:
                notifyPlaying(getCurrentMusic());
                backgroundPlaying = true;
                break;
            case -99005:
                notifyPaused(getCurrentMusic());
                backgroundPlaying = false;
                return;
            default:
                break;
        }
        // Progress event: arguments come from the bundle keys int_arg1 to int_arg3.
        if (eventCode == -99019) {
            if (bundle == null) {
                return;
            }
            // During a cast session only progress flagged as coming from casting is used, so the
            // local player's events don't overwrite the cast position.
            if (!bundle.getBoolean("isFromCasting") && isCastSession()) {
                return;
            }

            int currentTime = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            int bufferPercentage = bundle.getInt("int_arg3");

            // A zero buffer value is replaced by the delegate's own buffer percentage.
            if (bufferPercentage == 0) {
                bufferPercentage = getCurrentDelegate().getBufferPercentage();
            }

            // store the duration reported by the player
            if (currentMusic.getDurationOfMilliseconds() == 0 && duration > 30 * 60 * 1000) {
                currentMusic.duration = TimeFormatUtil.formatSeconds(duration / 1000);
                ContentValues value = new ContentValues();
                value.put("duration", currentMusic.duration);
                value.put("duration_ms", duration);
                DownloadMusicQuery.updateByUrl(Framework.getContext(), currentMusic.sourceWebsiteUrl, value);
            }

            // Forwarded only while playing, when the position or duration is positive and the
            // position differs from the last one forwarded.
            if ((currentTime > 0 || duration > 0) && lastProgressMs != currentTime) {
                if (isPlaying()) {
                    onProgressUpdate(currentMusic, currentTime, duration, bufferPercentage);
                    lastProgressMs = currentTime;

                    // check outro play time
                    if (Framework.getTmdbService() != null) {
                        int outroTime = PlayRecordHelper.getOutroTime(Framework.getContext(), currentMusic);
                        if (outroTime > 0) {
                            if (currentTime >= outroTime) {
                                onPlayFinished();
                                SLogger.d("auto skip outro, title: " + currentMusic.getTrack());
                            }
                        }
                    }
                }
            }
        }
    }

    public float getVideoScale() {
        return videoScale;
    }

    /**
     * With focus, playback starts over from 0, since the saved position is cleared; without it,
     * ContentLoader is posted.
     */
    public void requestPlay() {
        if (isAudioFocusGranted()) {
            getCurrentDelegate().prepareNext();
            PlayRecordHelper.clearPosition(currentMusic);
        } else {
            ThreadUtils.runOnUiThread(new ContentLoader());
        }
    }

    public boolean isVlcSupported() {
        return PlayerFeatureFlags.isEnabled(201);
    }

    public void closeWindows() {
        MiniWindowManager.getInstance().hide();
        PipWindowManager.getInstance().hide();
    }

    public void updateAppWidget() {
        WidgetHelper.refresh();
        Intent intent = new Intent();
        intent.setAction("com.galvalia.appwidget.action.APPWIDGET_UPDATE");
        intent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(intent);
    }

    /**
     * Unlike doPlay, a denied focus request here just does nothing.
     */
    public void resumeInternal() {
        if (isAudioFocusGranted()) {
            getCurrentDelegate().resume();
            playbackTracker.start();
        }
    }

    /**
     * Both bounds must be positive, so a loop from 0 to 5000 is never active.
     */
    public boolean isLoopRangeSet() {
        return loopStart > 0 && loopEnd > 0;
    }

    /**
     * Cached media for the URL is cleared first so the retry fetches fresh data, then the item
     * replays in the current mode.
     */
    public void retryCurrent() {
        if (currentMusic != null) {
            MediaPlayer.getInstance().clearVideoCache(currentMusic.sourceWebsiteUrl);
            updatePlayer(currentMusic);
        }
    }

    public boolean isCastSession() {
        return playbackLocation == PlaybackLocation.CAST;
    }

    public void saveProgress() {
        saveProgressAt(getCurrentPosition());
    }

    public boolean isExoType() {
        return playerType == PlayerType.EXO || playerType == PlayerType.ENHANCE_EXO;
    }

    /**
     * Positions are stored per item through PlayRecordHelper.
     */
    public void saveProgressAt(int position) {
        PlayRecordHelper.savePosition(currentMusic, position);
    }

    public boolean isIsoFile() {
        return currentMusic != null && currentMusic.isIso();
    }

    /**
     * Progress is saved right after the seek is requested on the current delegate.
     */
    public void seekTo(int position) {
        getCurrentDelegate().seekTo(position);
        saveProgress();
    }

    public void addParseListener(PlayParseListener parseListener) {
        if (!parseListeners.contains(parseListener)) {
            parseListeners.add(parseListener);
        }
    }

    public boolean isSubtitleStyleEnabled() {
        return subtitleStyleEnabled;
    }

    private boolean pipMode;
    /**
     * Last item shouldRetry allowed a retry for; it changes only when another item gets its retry.
     */
    private MusicItemInfo retriedMusic;

    /**
     * Whether the player's screen shows in picture-in-picture.
     */
    public void setPipMode(boolean pipMode) {
        this.pipMode = pipMode;
    }

    public boolean isPipMode() {
        return pipMode;
    }

    /**
     * A screen handles the fullscreen action and there is a source to show.
     */
    public boolean isFullscreenEnabled() {
        Intent intent = new Intent(BaseConstants.getPlayFullscreenAction());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(Framework.getContext().getPackageName());
        // The source check runs first, so the package manager lookup is skipped when nothing is
        // loaded.
        return getSourceInfo() != null && intent.resolveActivity(Framework.getContext().getPackageManager()) != null;
    }

    /**
     * Playing while the app is in the background.
     */
    public boolean isBackgroundPlay() {
        return backgroundPlaying && !AppStatusMonitor.getInstance().isAppForeground();
    }

    /**
     * True once per item: a failed item may be retried once.
     */
    public boolean shouldRetry() {
        // Compared by equals. A fails: true; A again: false; B: true; A: true again, since the
        // field now holds B.
        if (currentMusic == null || currentMusic.equals(retriedMusic)) {
            return false;
        }
        retriedMusic = currentMusic;
        return true;
    }

    public void selectAudioTrack(AudioTrack track) {
        getCurrentDelegate().selectAudioTrack(track);
    }

    public void addQueueListener(PlayNavigationListener navigationListener) {
        if (!queueListeners.contains(navigationListener)) {
            queueListeners.add(navigationListener);
        }
    }

    public void selectSubtitleTrack(SubtitleTrack track) {
        getCurrentDelegate().selectSubtitleTrack(track);
    }

    /**
     * Acts on two of the four registered actions; the cover and counterpart actions reach it but
     * change nothing.
     */
    class MediaInfoReceiver extends BroadcastReceiver {
        private MediaInfoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When a download of the current item's URL finishes, the playing item switches to the
            // local file and takes its size from the file.
            if ("com.torlabex.action.download.completed".equals(intent.getAction())) {
                String url = intent.getStringExtra("sourceWebsite");
                String localPath = intent.getStringExtra("newFilePath");
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(localPath)) {
                    if (currentMusic == null || !url.equals(currentMusic.sourceWebsiteUrl)) {
                        return;
                    }
                    currentMusic.localFilePath = localPath;
                    // File.length returns 0 when the file is missing.
                    currentMusic.size = new File(localPath).length();
                    currentMusic.downloadType = 1;
                }
            } else if (intent.getAction().equals("com.torlabex.action.music.info.changed")) {
                MusicItemInfo music = (MusicItemInfo) intent.getSerializableExtra("source");
                // Matched by database id; the reload runs through TaskExecutor.
                if (music != null && currentMusic != null && music.id == currentMusic.id) {
                    TaskExecutor.execute(new ReloadMusicInfoTask(this, context));
                }
            }
        }

        /**
         * Replaces the current item with its fresh database row but keeps the resolved source, so
         * playback needs no new resolution. The refresh is posted one second later.
         */
        public static void reloadMusicInfo(MediaInfoReceiver receiver, Context context) {
            MusicItemInfo newInfo = DownloadMusicQuery.getById(context, receiver.getOuter().currentMusic.id);
            if (newInfo != null) {
                newInfo.sourceInfo = receiver.getOuter().currentMusic.sourceInfo;
                receiver.getOuter().currentMusic = newInfo;

                MediaPlayer player = receiver.getOuter();
                ThreadUtils.runOnUiThreadDelayed(new DelayedRefreshTask(player), 1000);
            }
        }

        private MediaPlayer getOuter() {
            return MediaPlayer.this;
        }
    }
}
