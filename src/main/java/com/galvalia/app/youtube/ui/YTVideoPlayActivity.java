/*
 * Plays a YouTube video on a player screen, with a details header and a paged list of related
 * items below. onCreate finds the video from the intent's music info, the download action's url or
 * the player's current track, prefers a cached YTItem, and closes when none results. loadData
 * pages related items through the current RelatedLoader, guarded by the isLoading flag.
 * onNewIntent, onPlayNext and onPlayPrevious replace currentItem and loader and reload from the
 * first page. The screen also switches between normal, fullscreen-overlay and picture-in-picture
 * layouts, and checks the play queue to decide whether the queue view shows.
 */
package com.galvalia.app.youtube.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.admob.AdConstants;
import com.galvalia.app.admob.util.AdUtil;
import com.galvalia.app.admob.util.RecyclerBannerAdHelper;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.view.YTQueueView;
import com.galvalia.app.youtube.ui.view.YTVideoDetailTopView;
import com.galvalia.app.youtube.ui.view.YTVideoPlayView;
import com.galvalia.music.base.queue.YTQueueSource;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.library.base.application.AppStatusMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import np.NPFog;

import unnamed.ActivityRunnable;
import unnamed.AppUtils;
import unnamed.BasePlayerActivity;
import unnamed.ConfigManager;
import unnamed.DownloadHelper;
import unnamed.EventReporter;
import unnamed.FeedAdapter;
import unnamed.HeaderAdapter;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ListScrollListener;
import unnamed.LoadCallback;
import unnamed.PipHelper;
import unnamed.PlayClickHandler;
import unnamed.PlayQueueListener;
import unnamed.PlaybackFlags;
import unnamed.PlayerManager;
import unnamed.PlayerPageHost;
import unnamed.PlayerStateListener;
import unnamed.PlayerViewManager;
import unnamed.QueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;
import unnamed.RelatedLoader;
import unnamed.RelatedResponseHandler;
import unnamed.ScreenUtils;
import unnamed.VideoRetryListener;
import unnamed.YTItemCache;

public class YTVideoPlayActivity extends BasePlayerActivity implements PlayerStateListener, PlayerPageHost, PlayQueueListener {
    /**
     * isLoading is set under a lock in loadData and blocks a second related request while one is
     * in flight; hasMore returns to true whenever loading restarts from the first page.
     */
    public boolean isLoading = false;
    public boolean hasMore = true;

    public RecyclerView detailList;
    public YTStatusView statusView;

    public YTVideoPlayView playView;
    public ViewGroup normalContainer;
    public ViewGroup pipContainer;
    public FeedAdapter adapter;
    public RelatedLoader loader;
    public YTVideoDetailTopView detailTopView;
    public YTItem currentItem;

    public ViewGroup mainContainer;
    public ViewGroup playerOverlay;
    public int originalOrientation = -1;
    /**
     * Both start at -1; exitFullscreen applies whatever values they hold.
     */
    public int originalUiVisibility = -1;

    public ImageView coverImage;
    public TextView titleText;
    public View backButton;

    public YTQueueView queueView;

    @Override
    public final boolean showMiniPlayer() {
        return false;
    }

    @Override
    public final boolean hasTitleBar() {
        return false;
    }

    @Override
    public final boolean useLightStatusBar() {
        return false;
    }

    @Override
    public final boolean supportsPictureInPicture() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790901));
        detailList = findViewById(NPFog.d(2114463372));
        statusView = findViewById(NPFog.d(2114463827));
        playView = findViewById(NPFog.d(2114463876));
        queueView = findViewById(NPFog.d(2114463394));
        normalContainer = findViewById(NPFog.d(2114462458));
        pipContainer = findViewById(NPFog.d(2114463882));
        coverImage = findViewById(NPFog.d(2114462146));
        titleText = findViewById(NPFog.d(2114463505));
        playerOverlay = findViewById(NPFog.d(2114463346));
        mainContainer = findViewById(NPFog.d(2114463361));
        backButton = findViewById(NPFog.d(2114462202));
        coverImage.setOnClickListener(new PlayClickHandler(this, 0));
        backButton.setOnClickListener(new PlayClickHandler(this, 1));

        // The intent's music info comes first; the download action replaces it with one holding
        // only the url, and the player's current track is the fallback when neither gives one.
        MusicItemInfo musicInfo = (MusicItemInfo) getIntent().getSerializableExtra("musicInfo");
        // The download action names its video by the address in "url".
        boolean download = BaseConstants.getDownloadAction().equals(getIntent().getAction());
        if (download) {
            musicInfo = new MusicItemInfo();
            musicInfo.sourceWebsiteUrl = getIntent().getStringExtra("url");
        }
        if (musicInfo == null) {
            musicInfo = PlayerManager.getInstance().getCurrentMusic();
        }
        YTItem item = null;
        if (musicInfo != null) {
            // Prefer the cached item for this video, else build one from the music info
            if (!TextUtils.isEmpty(musicInfo.ytVideoId)) {
                // The cache is keyed by ytVideoId, and an entry found there is used instead of
                // building a new item.
                item = (YTItem) YTItemCache.cache.get(musicInfo.ytVideoId);
            }
            if (item == null) {
                item = YTItem.parseFrom(musicInfo);
            }
        }
        currentItem = item;
        if (currentItem == null) {
            // The download action's address with no YouTube video in it downloads at once: the
            // choice of format needs a window that stays open.
            if (download) {
                DownloadHelper.startDownload(getApplicationContext(), musicInfo.sourceWebsiteUrl, false);
            }
            finish();
            return;
        }

        // The queue listener added here is removed in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayerManager.getInstance().addQueueListener(this);

        initList();
        // Checked only here; later changes of currentItem through onNewIntent or the queue
        // callbacks leave the queue view as it is.
        queueView.setVisibility(isInPlayQueue() ? View.VISIBLE : View.GONE);

        statusView.setOnRetryListener(new VideoRetryListener(this));
        AppUtils.runOnUi(new ActivityRunnable(this, 18));
        if (ConfigManager.getConfig().isAdEnabled()) {
            if (AdUtil.isAdEnabled(AdConstants.AdUnit.YT_PLAY_INTER)) {
                AdUtil.preloadInterAd(this, AdConstants.AdUnit.YT_PLAY_INTER);
            }
        }
        // The player's PiP flag is cleared at start; onPictureInPictureModeChanged sets it from
        // then on.
        PlayerManager.getInstance().setPipMode(false);
        // The download action downloads the video as the header's download button does: with
        // "forceDownload" at once, else after the choice of format.
        if (download) {
            DownloadHelper.startDownload(this, currentItem.getTargetUrl(), !getIntent().getBooleanExtra("forceDownload", false));
        }
    }

    @Override
    public final void onPlayNext(MusicItemInfo musicInfo, boolean isEnabled) {
        YTItem item = YTItem.parseFrom(musicInfo);
        if (item != null) {
            currentItem = item;
            loader = new RelatedLoader(item);
            loadData(true, false);
        }
    }

    @Override
    public final void onPlayPrevious(MusicItemInfo musicInfo, boolean isDisabled) {
        YTItem item = YTItem.parseFrom(musicInfo);
        if (item != null) {
            currentItem = item;
            loader = new RelatedLoader(item);
            loadData(true, false);
        }
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        detailList.setLayoutManager(manager);
        // The feed adapter starts empty and is wrapped in HeaderAdapter, with the detail header
        // added as its header view.
        adapter = new FeedAdapter(this, new ArrayList<>(), 12, 0);
        if (ConfigManager.getConfig().isAdEnabled()) {
            // With ads on, an event is reported with the list ad unit's name, in lower case, as
            // its position.
            EventReporter.report(AppUtils.getApp(), 0, "admob", "position", AdConstants.AdUnit.LIST_YT_PLAY.getName().toLowerCase());
        }
        HeaderAdapter concatAdapter = new HeaderAdapter(adapter);
        detailTopView = new YTVideoDetailTopView(this);
        concatAdapter.addHeader(detailTopView);
        detailList.setAdapter(concatAdapter);
        detailList.addOnScrollListener(new ListScrollListener(this, manager, 18));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MusicItemInfo musicInfo = (MusicItemInfo) intent.getSerializableExtra("musicInfo");
        if (musicInfo == null) {
            musicInfo = PlayerManager.getInstance().getCurrentMusic();
        }
        YTItem item = null;
        if (musicInfo != null) {
            if (!TextUtils.isEmpty(musicInfo.ytVideoId)) {
                item = (YTItem) YTItemCache.cache.get(musicInfo.ytVideoId);
            }
            if (item == null) {
                item = YTItem.parseFrom(musicInfo);
            }
        }
        // Only an item that differs from the shown one by equals restarts playback; the same video
        // sent again changes nothing.
        if (item != null && !item.equals(currentItem)) {
            currentItem = item;
            // Playback starts at the position extra, default 0.
            int playPosition = intent.getIntExtra("position", 0);
            loader = new RelatedLoader(currentItem);
            // The list returns to the header, playback starts, and related items reload from the
            // first page with the loading state shown.
            detailList.scrollToPosition(0);
            playView.start(currentItem, playPosition);
            loadData(true, true);
        }
    }

    /**
     * reset starts paging over: hasMore becomes true, and after the request is sent the header
     * title and cover are refreshed from loader.item. The isLoading check comes after resetting
     * hasMore and showing loading, so a call made while a request is in flight still does both but
     * sends nothing.
     */
    public final void loadData(boolean reset, boolean forceLoading) {
        if (reset) {
            hasMore = true;
        }
        if (forceLoading) {
            statusView.showLoading();
        }
        // The check and the set happen under one lock, so two callers can't both start a request.
        synchronized (this) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }

        SLogger.d("Start to load more data");
        // The loader is read once into a local, so the request and its handler share one loader
        // even if the field is replaced before the response arrives.
        RelatedLoader currentLoader = loader;
        LoadCallback callback = new LoadCallback(1, this, reset);
        YTApiEndpoints.requestRelated(currentLoader.item, currentLoader.nextPage, new RelatedResponseHandler(currentLoader, callback));
        if (reset) {
            YTItem BaseItem = loader.item;
            // The title fades in through fadeInView; the cover shows a default placeholder until
            // the image loads.
            if (titleText != null) {
                titleText.setText(BaseItem.title);
                fadeInView(titleText);
            }

            (ImageLoader.load(0, this, null, BaseItem.convert2MusicItemInfo())
                    .placeholder(R.drawable.de_music_default_cover))
                    .listener(new ImageLoadListener(this, 17))
                    .into(coverImage);
        }
    }

    /**
     * Fades the view's alpha from 0 to 1 over 500 ms, then posts a runnable built with this
     * activity and the view, to run 3000 ms later.
     */
    public final void fadeInView(TextView view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.start();
        view.postDelayed(new ActivityRunnable(this, view), 3000);
    }

    /**
     * Hides the overlay, shows the main layout, and puts back the saved system UI flags and
     * orientation; dispatchKeyEvent calls it when back is pressed while the overlay is shown.
     */
    public final void exitFullscreen() {
        playerOverlay.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
        ScreenUtils.setOrientation(this, originalOrientation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ConfigManager.getConfig().isAdEnabled()) {
            RecyclerBannerAdHelper.resumeAdViews(AdConstants.AdUnit.LIST_YT_PLAY);
        }
        playView.onResume();
        // finish() sets keepPlaying while a video plays; it is cleared once this screen is in
        // front again.
        PlaybackFlags.keepPlaying = false;
        detailTopView.onResume();
    }

    @Override
    public final void onPause() {
        if (ConfigManager.getConfig().isAdEnabled()) {
            RecyclerBannerAdHelper.pauseAdViews(AdConstants.AdUnit.LIST_YT_PLAY);
        }
        detailTopView.onPause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (ConfigManager.getConfig().isAdEnabled()) {
            RecyclerBannerAdHelper.destroyAdViews(AdConstants.AdUnit.LIST_YT_PLAY);
            if (detailTopView != null) {
                detailTopView.onDestroy();
            }
        }
        // Removes the listener added in onCreate.
        PlayerManager.getInstance().removeQueueListener(this);
        super.onDestroy();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        PlayerManager.getInstance().setPipMode(isInPictureInPictureMode);
        // Entering PiP hides the normal layout and moves the shared player container into a
        // cleared pipContainer; leaving PiP shows the normal layout again, and the fullscreen
        // overlay is hidden in both cases.
        normalContainer.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        playerOverlay.setVisibility(View.GONE);
        pipContainer.setVisibility(isInPictureInPictureMode ? View.VISIBLE : View.GONE);
        if (isInPictureInPictureMode) {
            pipContainer.removeAllViews();
            PlayerViewManager.getInstance().getPlayerContainer().showInGroup(pipContainer, false);
        }
        playView.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Lifecycle.State state = getLifecycle().getCurrentState();
        // CREATED here means the activity is no longer started, as after the PiP window is closed,
        // so playback stops and the screen finishes; otherwise, when leaving PiP with ads on, an
        // app-open ad may show.
        if (state == Lifecycle.State.CREATED) {
            PlayerManager.getInstance().stopAll();
            finish();
            SLogger.d("Close when picture in picture, isForeground: " + AppStatusMonitor.getInstance().isAppForeground());
        } else {
            if (!isInPictureInPictureMode && ConfigManager.getConfig().isAdEnabled()) {
                AdUtil.showAppOnAdIfAvailable(YTVideoPlayActivity.this);
            }
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // PiP is requested on leaving only when AppStatusMonitor reports that the app is not in
        // the foreground.
        if (!AppStatusMonitor.getInstance().isAppForeground()) {
            PipHelper.enterPip();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Back is handled on key down, unlike the result screen's key-up check. The first
            // press leaves fullscreen; while a video (not music mode) plays from a share launch,
            // back tries PiP and falls through to the default handling if PiP does not start. Any
            // exception is swallowed and default dispatch runs.
            boolean isKeyBack = (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getRepeatCount() == 0);
            if (isKeyBack) {
                if (playerOverlay.isShown()) {
                    exitFullscreen();
                    return true;
                }
                if (PlayerManager.getInstance().isPlaying() &&
                        !PlayerManager.getInstance().isMusicMode() &&
                        getIntent().getBooleanExtra("isFromShare", false)) {
                    if (PipHelper.enterPip()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * True only when the current video id is among the queue's non-empty ytVideoId values, and the
     * queue's source is neither single nor a YTQueueSource and holds more than one item. A
     * three-item playlist holding this video gives true; a one-item queue, a YT queue source or a
     * missing video id gives false.
     */
    public final boolean isInPlayQueue() {
        if (currentItem == null || TextUtils.isEmpty(currentItem.videoId)) {
            return false;
        }
        QueueSource playDataSource = QueueManager.getInstance().getPlayQueue().source;
        if (playDataSource == null || playDataSource.isSingle() || playDataSource instanceof YTQueueSource) {
            return false;
        }
        List<MusicItemInfo> playQueue = playDataSource.loadPlayQueue();
        if (CollectionUtils.isEmpty(playQueue) || playQueue.size() == 1) {
            return false;
        }
        // Ids are gathered into a set first, skipping items that have none.
        Set<String> videoIds = new HashSet<>();
        for (MusicItemInfo musicInfo : playQueue) {
            if (!TextUtils.isEmpty(musicInfo.ytVideoId)) {
                videoIds.add(musicInfo.ytVideoId);
            }
        }
        return videoIds.contains(currentItem.videoId);
    }

    @Override
    public final void finish() {
        // A playing video sets keepPlaying before closing, and this screen's onResume clears it
        // again.
        if (PlayerManager.getInstance().isVideoMode() && PlayerManager.getInstance().isPlaying()) {
            PlaybackFlags.keepPlaying = true;
        }
        super.finish();
        // After closing, a launch marked fromOther that is still playing, outside PiP, opens the
        // main screen through an action named after the package, with CLEAR_TOP.
        if (!isInPictureInPictureMode() && PlayerManager.getInstance().isPlaying() && getIntent().getBooleanExtra("fromOther", false)) {
            Intent intent = new Intent();
            intent.setAction(AppUtils.getApp().getPackageName() + ".action.MainActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage(AppUtils.getApp().getPackageName());
            startActivity(intent);
        }
    }
}
