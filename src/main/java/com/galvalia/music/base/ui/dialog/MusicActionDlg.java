/*
 * Shows a bottom-sheet menu of actions for one track and runs whichever action the user taps. The
 * constructor binds the views and shows or hides each action from the item's flags and the app
 * config. When the music library is supported, it also starts an async lookup whose result goes
 * into a static cache keyed by video id or query. Artist, radio and download-without-video-id go
 * through runAfterLoad: it runs the action at once on a cache hit, or else shows a loading dialog
 * and polls in the background for up to five seconds. In both cases the action then runs on the UI
 * thread and handles a missing cache entry itself. Most click handlers dismiss the sheet before
 * doing their work.
 */
package com.galvalia.music.base.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalia.app.youtube.api.model.YTMItem;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.music.base.queue.MusicRadioQueueSource;
import com.galvalia.music.base.ui.EditMusicInfoActivity;
import com.galvalia.music.base.util.ArtistUtils;
import com.galvalia.music.base.util.DownloadUtils;
import com.galvalia.music.base.util.LikeUtils;
import com.galvalia.music.base.util.PlayUtils;
import com.galvalia.music.base.util.ShareUtils;
import com.galvalia.music.base.util.YTMItemUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.util.MediaUtils;
import com.torlabex.download.engine.util.SaveUtils;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.DialogUtils;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.dalmelia.lib.uitls.UiUtils;

import common.ActivityTracker;
import common.FileUtils;

import config.UrlConfig;

import db.LocalMusicUtils;
import db.MusicDbUtils;


import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.YTLibraryUtils;

import loading.LoadingDialog;

import log.Logger;

import musiclist.MusicListCallbacks;

import permission.PermissionCallback;
import permission.PermissionUtils;

import res.Layouts;
import res.Strings;

import ringtone.RingtoneActivity;

import share.ShareUrlDialog;

import toast.ToastUtils;

import widget.ActionItemView;
import widget.MusicCoverView;

public class MusicActionDlg extends BottomSheetDialog {

    /**
     * The annotated fields below are filled by ButterKnife.bind in the constructor, through the
     * matching _ViewBinding class, so they are null until that call returns.
     */
    @BindView
    MusicCoverView musicCoverView;
    @BindView
    TextView mNameTV;
    @BindView
    TextView titleTV;
    @BindView
    ActionItemView removeInPlaylistActionView;
    @BindView
    ActionItemView mDownloadView;
    @BindView
    ActionItemView startRadioView;
    @BindView
    ActionItemView artistActionView;
    @BindView
    ActionItemView deleteActionView;
    @BindView
    ActionItemView saveActionView;
    @BindView
    ActionItemView editActionView;
    @BindView
    ImageView likeIV;
    @BindView
    ActionItemView hideActionView;
    @BindView
    View shareActionView;

    /**
     * The track every action works on; the lookup callback writes ytVideoId, mediaType and
     * sourceWebsiteUrl back into this same object.
     */
    private MusicItemInfo musicItemInfo;
    /**
     * Compared against 11 for the remove title and against 2, 3, 4, 9 and 10 for remove
     * visibility; the two-argument constructor passes 0.
     */
    private int sourceType;
    /**
     * Called only from onItemRemovedFromLibrary, after a local file delete; it may be null.
     */
    private MusicListCallbacks.OnItemDeletedListener onActionListener;
    /**
     * Static, so a lookup done for one dialog serves later dialogs for the same key; entries are
     * only ever added here.
     */
    private static Map<String, YTMItem> ytmItemCache = new HashMap<>();

    public MusicActionDlg(Context context, MusicItemInfo musicItemInfo) {
        // Source type 0 matches none of the excluded types, so visibility of the remove action
        // depends only on the item's playListId.
        this(context, musicItemInfo, 0);
    }

    public MusicActionDlg(Context context, MusicItemInfo musicItemInfo, int sourceType) {
        super(context);

        // The layout must be set before ButterKnife.bind, because binding finds every required
        // view in this content and throws if one is absent.
        setContentView(Layouts.dialog_music_action);
        ButterKnife.bind(this);

        this.musicItemInfo = musicItemInfo;
        this.sourceType = sourceType;
        mNameTV.setText(musicItemInfo.getTrack());
        titleTV.setText(this.musicItemInfo.getArtist());

        likeIV.setSelected(LikeUtils.isLiked(getContext(), this.musicItemInfo));
        // Radio and artist both need library support and a non-podcast item, and both rely on the
        // cached lookup result.
        this.startRadioView.setVisibility(Framework.getConfig().supportMusicLibrary() && !this.musicItemInfo.isPodcast ? View.VISIBLE : View.GONE);
        this.artistActionView.setVisibility(Framework.getConfig().supportMusicLibrary() && !musicItemInfo.isPodcast ? View.VISIBLE : View.GONE);
        this.editActionView.setVisibility(this.musicItemInfo.isLocalFile() ? View.VISIBLE : View.GONE);
        this.hideActionView.setVisibility(this.musicItemInfo.isLocalFile() ? View.VISIBLE : View.GONE);
        shareActionView.setVisibility(musicItemInfo.isInternalLocalFile() ? View.GONE : View.VISIBLE);
        // Source type 11 gets the "remove from list" label; every other type gets "remove from
        // playlist".
        removeInPlaylistActionView.setTitle(context.getString(sourceType == 11 ? Strings.remove_from_list : Strings.remove_from_playlist));
        removeInPlaylistActionView.setVisibility(canRemoveFromPlaylist(musicItemInfo, sourceType) ? View.VISIBLE : View.GONE);
        // Only the label changes for hidden items; the click still goes to onHideItemClicked.
        if (musicItemInfo.isHidden) {
            hideActionView.setTitle(context.getString(Strings.unhide));
        }
        deleteActionView.setVisibility(this.musicItemInfo.isLocalFile() ? View.VISIBLE : View.GONE);
        // Download appears only for non-local items when the config enables it.
        mDownloadView.setVisibility(musicItemInfo.isLocalFile() || !Framework.getConfig().isYTMDownloadSupport() ? View.GONE : View.VISIBLE);

        musicCoverView.updateStatus(musicItemInfo, false, false);
        saveActionView.setVisibility(MediaUtils.canSaveToPhone(musicItemInfo) && Framework.getConfig().supportYTSave2Phone() ? View.VISIBLE : View.GONE);

        // Without library support no lookup runs, so a download click with no video id waits the
        // full five seconds and then shows the failure toast.
        if (Framework.getConfig().supportMusicLibrary()) {
            YTMItemUtils.fetchYTMItem(this.musicItemInfo, new YTReqListener<YTMItem>() {
                @Override
                public void onSuccess(YTMItem item) {
                    // An existing video id is kept; only an empty one takes the looked-up id.
                    if (TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
                        musicItemInfo.ytVideoId = item.id;
                    }
                    // A SONG result sets mediaType to 2; any other item type sets 0.
                    musicItemInfo.mediaType = item.itemType == YTMItem.YTMItemType.SONG ? 2 : 0;
                    musicItemInfo.sourceWebsiteUrl = String.format(UrlConfig.getWatchUrlFormat(), item.id);
                    // The key is computed after ytVideoId may have been filled. For example, an
                    // empty id with the result id "abc" stores under "abc", and later getCacheKey
                    // calls on this item also return "abc".
                    ytmItemCache.put(getCacheKey(musicItemInfo), item);

                    String localFilePath = musicItemInfo.getLocalFilePath();
                    // This check only logs; it does not affect the cache or any action.
                    if (TextUtils.isEmpty(localFilePath) || !new File(localFilePath).exists()) {
                        Logger.log("[SmartDownload] cannot save to library, local file is not exist, path: " + localFilePath);
                    }
                }

                // Errors leave the cache empty, so waiting actions time out after five seconds and
                // then show their own error toast.
                @Override
                public void onError(String method, int errorCode, String error) {
                }
            });
        }
    }

    /**
     * Runs the runnable on the caller's thread when the item is cached; otherwise it hands off to
     * waitForCache on a background thread, which ends by running it on the UI thread.
     */
    private void runAfterLoad(Runnable runnable) {
        if (isItemCached()) {
            runnable.run();
        } else {
            LoadingDialog pd = new LoadingDialog(getContext());
            pd.show();
            ThreadUtils.runInBackground(() -> waitForCache(pd, runnable));
        }
    }

    /**
     * Uses the video id when one is set and falls back to the item's query, so the key can change
     * once the lookup fills ytVideoId.
     */
    private String getCacheKey(MusicItemInfo musicItemInfo) {
        String cacheKey = "";
        if (!TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
            cacheKey = musicItemInfo.ytVideoId;
        } else {
            cacheKey = musicItemInfo.getQuery();
        }
        return cacheKey;
    }

    /**
     * Passes false to DownloadUtils.download after closing the sheet; onDownloadItemClicked and
     * downloadAfterLoad both end here.
     */
    private void playItem() {
        dismiss();
        DownloadUtils.download(getContext(), musicItemInfo, false);
    }

    public void setOnActionListener(MusicListCallbacks.OnItemDeletedListener actionListener) {
        onActionListener = actionListener;
    }

    /**
     * Registers the selection listener before showing the picker, then closes this sheet;
     * addToPlaylists runs later from the picker's callback.
     */
    @OnClick
    public void onAdd2PlaylistClicked() {
        SelectPlaylistDialog dialog = new SelectPlaylistDialog(getContext());
        dialog.setOnPlaylistsSelectedListener((playLists) -> addToPlaylists(playLists));
        dialog.show();
        dismiss();
    }

    /**
     * Reached only after the storage permission is granted. Non-local items get a failure toast
     * instead of the confirmation dialog.
     */
    private void deleteLocalFile() {
        if (!musicItemInfo.isLocalFile()) {
            ToastUtils.error(Framework.getAppContext(), Strings.operation_failed).show();
            dismiss();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(Strings.delete_dialog_title);
        builder.setMessage(Strings.delete_dialog_message);
        // Only the positive button deletes; the negative button has no listener and just closes
        // the alert.
        builder.setPositiveButton(Strings.delete, (dialogInterface, which) -> confirmDelete(dialogInterface, which));
        builder.setNegativeButton(android.R.string.cancel, null);
        DialogUtils.show(builder);
    }

    private boolean isItemCached() {
        return ytmItemCache.containsKey(getCacheKey(musicItemInfo));
    }

    /**
     * Runs on the UI thread. Any exception from dismissing the loader or from the action is caught
     * and dropped, so a failing action shows nothing.
     */
    private static void dismissAndRun(LoadingDialog pd, Runnable runnable) {
        try {
            pd.dismiss();
            runnable.run();
        } catch (Exception e) {
            // ignored
        }
    }

    // Polls for up to five seconds until the item lookup has filled the cache.
    private void waitForCache(LoadingDialog pd, Runnable runnable) {
        // Checks every 100 ms and stops at a cache hit or once 5000 ms have passed, which is about
        // 50 checks at most; an interrupted sleep just continues the loop.
        long startCheck = System.currentTimeMillis();
        while (!isItemCached() && System.currentTimeMillis() - startCheck < 5 * 1000) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                //ignored
            }
        }
        // The action runs whether or not the cache was filled; each action checks for a null entry
        // itself.
        UiUtils.runOnUiThread(() -> dismissAndRun(pd, runnable));
    }

    /**
     * The request is made against the current top activity. Deletion continues only from
     * onGranted; a denial does nothing here.
     */
    @OnClick
    public void onDeleteActionClicked() {
        PermissionUtils.request(ActivityTracker.getInstance().getTopActivity(), new PermissionCallback() {
            @Override
            public void onGranted() {
                deleteLocalFile();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs as the FileUtils.deleteFile callback: it removes the local library record, shows a
     * toast, then notifies the listener with the same item.
     */
    private void onItemRemovedFromLibrary() {
        LocalMusicUtils.deleteItem(getContext(), musicItemInfo);
        ToastUtils.success(Framework.getAppContext(), Strings.deleted).show();
        if (onActionListener != null) {
            onActionListener.onItemDeleted(musicItemInfo);
        }
    }

    /**
     * Closes the sheet before the file delete starts; the library record and the listener are
     * handled only in the callback.
     */
    private void confirmDelete(DialogInterface dialogInterface, int which) {
        dismiss();

        FileUtils.deleteFile(musicItemInfo.getLocalFilePath(), () -> {
            onItemRemovedFromLibrary();
        });
    }

    /**
     * Adds the item once for each selected playlist id, then shows a single success toast, even
     * when the list is empty.
     */
    private void addToPlaylists(List<PlayListInfo> playLists) {
        for (PlayListInfo playListInfo : playLists) {
            MusicDbUtils.addToPlaylist(getContext(), musicItemInfo, playListInfo.id);
        }
        ToastUtils.success(Framework.getAppContext(), Strings.added_to_playlist).show();
    }

    @OnClick
    public void onAddQueueClicked() {
        dismiss();
        PlayQueueManager.getInstance().appendMusic(this.musicItemInfo);
        ToastUtils.success(Framework.getAppContext(), Strings.added_to_queue).show();
    }

    @OnClick
    public void onAddNextQueueClicked() {
        dismiss();
        PlayQueueManager.getInstance().playNext(this.musicItemInfo);
        ToastUtils.success(Framework.getAppContext(), Strings.added_to_play_next).show();
    }

    @OnClick
    public void onLikeItemClicked() {
        // Persists the toggle, then flips the icon locally instead of re-reading
        // LikeUtils.isLiked.
        LikeUtils.toggleLike(getContext(), this.musicItemInfo, true);
        likeIV.setSelected(!likeIV.isSelected());
    }

    @OnClick
    public void onHideItemClicked() {
        dismiss();
        MusicDbUtils.hideItem(getContext(), musicItemInfo);
        ToastUtils.success(Framework.getAppContext(), Strings.item_hidden).show();
    }

    @OnClick
    public void onRingItemClicked() {
        dismiss();
        // Items without a local file show a tip dialog instead of opening the ringtone screen.
        if (!musicItemInfo.isLocalFile()) {
            new RingtoneTipDialog(getContext()).show();
            return;
        }
        Intent intent = new Intent(getContext(), RingtoneActivity.class);
        intent.putExtra("musicItemInfo", musicItemInfo);
        getContext().startActivity(intent);
    }

    @OnClick
    public void onShareItemClicked() {
        dismiss();
        if (musicItemInfo == null) {
            ToastUtils.error(Framework.getAppContext(), Strings.share_not_available).show();
            return;
        }

        // Sharing needs either a local file path or a video id; with neither, the user sees the
        // not-available toast.
        if (TextUtils.isEmpty(musicItemInfo.getLocalFilePath())
                && TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
            ToastUtils.error(Framework.getAppContext(), Strings.share_not_available).show();
            return;
        }

        // Without a local path, a YouTube Music share link is built from the video id; otherwise
        // the file itself is shared.
        if (TextUtils.isEmpty(musicItemInfo.localFilePath)) {
            String url = String.format("https://music.youtube.com/watch?v=%s&feature=share", musicItemInfo.ytVideoId);
            new ShareUrlDialog(getContext(), url).show();
        } else {
            ShareUtils.shareLocalFile(getContext(), musicItemInfo.localFilePath);
        }
    }

    @OnClick
    public void onEditItemClicked() {
        dismiss();
        Intent intent = new Intent(getContext(), EditMusicInfoActivity.class);
        intent.putExtra("musicItemInfo", musicItemInfo);
        getContext().startActivity(intent);
    }

    @OnClick
    public void onArtistClicked() {
        runAfterLoad(() -> openArtistPage());
    }

    private void openArtistPage() {
        // Reads the entry that runAfterLoad waited for. A missing entry or a missing
        // artistBrowseId ends with the artist-not-found toast, and the sheet stays open.
        YTMItem ytmItem = ytmItemCache.get(getCacheKey(musicItemInfo));
        if (ytmItem == null || TextUtils.isEmpty(ytmItem.artistBrowseId)) {
            ToastUtils.error(Framework.getAppContext(), Strings.artist_not_found).show();
            return;
        }

        String featuredArtistName = TextUtils.isEmpty(ytmItem.artistName) ? " " : ytmItem.artistName;
        String artist = TextUtils.isEmpty(featuredArtistName) ? musicItemInfo.artist : featuredArtistName;
        // The browse id goes into thirdArtistId, and the name comes from the lookup result,
        // falling back to the track's artist.
        ArtistInfo artistInfo = new ArtistInfo();
        artistInfo.thirdArtistId = ytmItem.artistBrowseId;
        artistInfo.name = artist;
        ArtistUtils.openArtist(getContext(), artistInfo);
        dismiss();
    }

    @OnClick
    public void onRemoveInPlaylistClicked() {
        // Removes the item from the local playlist first, then also removes the video from the
        // YouTube library when the item has a video id.
        dismiss();
        MusicDbUtils.removeFromPlaylist(getContext(), musicItemInfo);

        if (!TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
            YTLibraryUtils.removeVideo(getContext(), musicItemInfo.ytVideoId);
        }

        ToastUtils.success(Framework.getAppContext(), Strings.removed_from_playlist).show();
    }

    private static void showNotAvailable() {
        ToastUtils.error(Framework.getAppContext(), Strings.operation_failed).show();
    }

    /**
     * Reached only when the item had no video id at click time. A cache hit means the lookup has
     * since filled ytVideoId, so playItem can download it.
     */
    private void downloadAfterLoad() {
        dismiss();
        YTMItem ytmItem = ytmItemCache.get(getCacheKey(musicItemInfo));

        if (ytmItem == null) {
            UiUtils.runOnUiThread(MusicActionDlg::showNotAvailable);
            return;
        }
        playItem();
    }

    @OnClick
    public void onDownloadItemClicked() {
        // An item that already has a video id downloads immediately, without waiting for the
        // lookup.
        if (!TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
            playItem();
        } else {
            runAfterLoad(() -> downloadAfterLoad());
        }
    }

    @OnClick
    public void onStartRadioClicked() {
        runAfterLoad(() -> startRadio());
    }

    private static void showNoRadio() {
        ToastUtils.error(Framework.getAppContext(), Strings.radio_not_available).show();
    }

    /**
     * Builds a new seed item from the looked-up id. The local musicItemInfo shadows the field, so
     * this.musicItemInfo is the original track that the queue source and the radio title use.
     */
    private void startRadio() {
        YTMItem ytmItem = ytmItemCache.get(getCacheKey(musicItemInfo));
        // Without an entry or a radioAction, the no-radio toast is posted and the sheet stays
        // open.
        if (ytmItem == null || ytmItem.radioAction == null) {
            UiUtils.runOnUiThread(MusicActionDlg::showNoRadio);
            return;
        }

        dismiss();
        MusicItemInfo musicItemInfo = new MusicItemInfo();
        musicItemInfo.sourceWebsiteUrl = String.format(UrlConfig.getWatchUrlFormat(), ytmItem.id);
        musicItemInfo.ytVideoId = ytmItem.id;
        // The title and track are both set from the radio title format, filled with the original
        // track name and the localized "radio" word.
        musicItemInfo.title = musicItemInfo.track = getContext().getString(Strings.radio_title_format, this.musicItemInfo.track, getContext().getString(Strings.radio));
        musicItemInfo.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        MusicRadioQueueSource queueSource = new MusicRadioQueueSource(this.musicItemInfo, ytmItem.radioAction);
        PlayUtils.playWithSource(getContext(), musicItemInfo, queueSource);
    }

    private static void showSaveResult(boolean result) {
        if (result) {
            ToastUtils.success(Framework.getAppContext(), Strings.saved_to_phone).show();
        } else {
            ToastUtils.error(Framework.getAppContext(), Strings.operation_failed).show();
        }
    }

    /**
     * Runs on a background thread started by onSaveClicked; only the toast is posted back to the
     * UI thread.
     */
    private void saveItemToLibrary() {
        boolean saved = SaveUtils.saveToPhone(Framework.getAppContext(), musicItemInfo);
        UiUtils.runOnUiThread(() -> showSaveResult(saved));
    }

    /**
     * Returns false for source types 2, 3, 4, 9 and 10; otherwise it returns whether playListId is
     * at least 0. For example, type 0 with playListId 5 gives true, and type 3 gives false
     * whatever the id. The 9 check reads the field, which already holds the same value because the
     * constructor assigns it first.
     */
    private boolean canRemoveFromPlaylist(MusicItemInfo musicItemInfo, int sourceType) {
        if (sourceType != 3 && sourceType != 4 && this.sourceType != 9 && sourceType != 2 && sourceType != 10) {
            return musicItemInfo.playListId >= 0;
        }
        return false;
    }

    @OnClick
    public void onSaveClicked() {
        // Closes the sheet, then saves off the UI thread, since saveToPhone may do file work.
        dismiss();
        ThreadUtils.runInBackground(() -> saveItemToLibrary());
    }

}
