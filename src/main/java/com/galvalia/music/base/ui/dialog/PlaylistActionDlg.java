/*
 * Shows a bottom sheet of actions for one playlist: play next, add to queue or to other playlists,
 * shuffle play, download, edit, share, convert, TMDB match and delete. Most actions dismiss the
 * sheet and then go through withSongs. withSongs uses the list passed to the constructor, or else
 * loads the songs on a worker thread behind a LoadingDialog and hands them back on the UI thread.
 * Which optional rows show is decided in the constructor from the playlist and the app config,
 * except share, which setThirdPlaylist turns on. Callers learn of deletes and conversions through
 * DeleteListener and ConvertListener.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import widget.ActionItemView;

import com.galvalia.music.base.ui.BatchSelectSongActivity;
import com.galvalia.music.base.ui.EditPlaylistInfoActivity;
import com.galvalia.music.base.ui.SelfPlaylistSongsActivity;
import com.galvalia.music.base.ui.SharePlaylistActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.galvalia.music.base.share.ThirdPlaylistShareProvider;
import com.galvalia.music.base.util.PlayUtils;
import com.galvalia.music.base.util.ThirdPlaylistUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltarex.tmdb.model.TmdbFileSourceItemInfo;
import com.seltarex.tmdb.ui.TmdbMatchFolderSelectActivity;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListType;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.util.ArtworkUtils;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.ThreadUtils;

import loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import history.PlaylistHistory;

import image.ImageLoader;

import provider.MusicDbHelper;
import provider.MusicItemTable;
import com.torlabex.download.engine.db.PlaylistTable;

import core.ActivityTracker;
import core.DataHolder;

import res.Dimens;
import res.Drawables;
import res.Layouts;
import res.Strings;

public class PlaylistActionDlg extends BottomSheetDialog {

    @BindView
    ImageView mSnapshotIV;

    @BindView
    TextView mNameTV;

    @BindView
    TextView mInfoTV;

    @BindView
    ActionItemView deleteActionItemView;

    @BindView
    ActionItemView downloadView;

    @BindView
    ActionItemView editView;

    @BindView
    ActionItemView shareActionView;

    @BindView
    ActionItemView convertView;

    @BindView
    ActionItemView matchView;

    /**
     * The playlist that every action works on; it is fixed at construction.
     */
    private PlayListInfo playlistInfo;

    private DeleteListener deleteListener;

    private ConvertListener convertListener;

    /**
     * Set only through setThirdPlaylist; onShareItemClicked needs it to be non-null.
     */
    private YTMPlaylist thirdPlaylist;

    /**
     * Songs given by the caller. When this is null, withSongs loads the songs for each action and
     * does not store the result here, so a second action loads them again.
     */
    private List<MusicItemInfo> songs;

    private interface SongsConsumer {
        void accept(List<MusicItemInfo> songs);
    }

    /**
     * Without a song list, every song action loads the songs first.
     */
    public PlaylistActionDlg(Context context, PlayListInfo playlistInfo) {
        this(context, playlistInfo, null);
    }

    public PlaylistActionDlg(Context context, PlayListInfo playlistInfo, List<MusicItemInfo> songs) {
        super(context);
        // ButterKnife.bind must come after setContentView, because the views are looked up in the
        // inflated layout.
        setContentView(Layouts.dialog_playlist_action);
        ButterKnife.bind(this);

        this.playlistInfo = playlistInfo;
        this.songs = songs;
        mNameTV.setText(playlistInfo.name);
        // Song count wins over description. With a count of 0 and an empty description, the info
        // text is left as the layout has it.
        if (playlistInfo.songCount > 0) {
            mInfoTV.setText(getContext().getString(Strings.playlist_song_count, playlistInfo.songCount));
        } else if (!TextUtils.isEmpty(playlistInfo.description)) {
            mInfoTV.setText(playlistInfo.description);
        }
        // Third playlists get the remove label and, in onDeleteClicked, skip the confirm dialog.
        deleteActionItemView.setTitle(getContext().getString(playlistInfo.isThirdPlaylist() ? Strings.remove : Strings.delete));

        // Convert is offered only for a video playlist that has a third playlist id; an audio
        // playlist with an id, or a video one with an empty id, hides it.
        convertView.setVisibility((TextUtils.isEmpty(playlistInfo.thirdPlaylistId) || playlistInfo.playlistMediaType != PlayListInfo.MEDIA_TYPE_VIDEO) ? View.GONE : View.VISIBLE);

        loadSnapshot(context, playlistInfo);

        // The download row is touched only when the config allows downloads; otherwise it keeps
        // its layout visibility.
        if (!Framework.getConfig().isFakeStatus() && Framework.getConfig().isYTBDownloadSupport()) {
            if (playlistInfo.playListType == PlayListType.THIRD) {
                downloadView.setVisibility(View.VISIBLE);
            } else {
                // For other types the songs are needed first. If none are loaded the consumer is
                // not called and the row keeps its layout visibility. With no preset list, this
                // shows a LoadingDialog while the sheet is still being built.
                withSongs(list -> {
                    updateDownloadVisibility(list);
                });
            }
        }

        editView.setVisibility(playlistInfo.canEdit() ? View.VISIBLE : View.GONE);

        // Without TMDB support, the match row keeps its layout visibility.
        if (Framework.getConfig().supportTMDB()) {
            matchView.setVisibility(playlistInfo.playlistMediaType != PlayListInfo.MEDIA_TYPE_VIDEO ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a new list and leaves the input unchanged; an empty or all-local input gives an empty
     * result.
     */
    private List<MusicItemInfo> filterOutLocalFiles(List<MusicItemInfo> songs) {
        List<MusicItemInfo> ret = new ArrayList<>();
        for (MusicItemInfo item : songs) {
            if (!item.isLocalFile()) {
                ret.add(item);
            }
        }

        return ret;
    }

    /**
     * Favorite is checked before podcast, so a favorite podcast playlist gets the favorite cover.
     * With no artwork url, the image view keeps whatever the layout sets.
     */
    private void loadSnapshot(Context context, PlayListInfo playListInfo) {
        if (playListInfo.isFavorite()) {
            mSnapshotIV.setImageResource(Drawables.favorite_cover);
            return;
        }

        if (playListInfo.playListType == PlayListType.PODCAST) {
            mSnapshotIV.setImageResource(Drawables.podcast_cover);
            return;
        }

        if (!TextUtils.isEmpty(playListInfo.getArtworkUrl())) {
            Object artworkUrl = ArtworkUtils.buildModel(playListInfo.sourceWebsiteUrl, playListInfo.getArtworkUrl());
            ImageLoader.with(getContext()).load(artworkUrl)
                    .placeholder(Drawables.playlist_placeholder)
                    .roundedCorners(context.getResources().getDimensionPixelSize(Dimens.snapshot_corner_radius))
                    .into(mSnapshotIV);
        }
    }

    /**
     * Dismisses the loading dialog in every case, even when the load found nothing, so it never
     * stays on screen. A null or empty result ends the action with no message.
     */
    private static void dismissAndNotify(LoadingDialog progressDlg, List<MusicItemInfo> ret, SongsConsumer consumer) {
        progressDlg.dismiss();

        if (CollectionUtils.isEmpty(ret)) {
            return;
        }
        consumer.accept(ret);
    }

    /**
     * Runs on a worker thread. The loader is picked by playlist type, and its result is posted to
     * the UI thread.
     */
    private void loadSongs(LoadingDialog progressDlg, SongsConsumer consumer) {
        List<MusicItemInfo> ret = loader.SongLoaders.forType(playlistInfo.playListType).load(getContext(), playlistInfo, 0);
        com.dalmelia.lib.uitls.UiUtils.runOnUiThread(() -> {
            dismissAndNotify(progressDlg, ret, consumer);
        });
    }

    /**
     * Preset songs are passed straight through on the caller's thread, even when the list is
     * empty. Otherwise a LoadingDialog is shown over the top activity and the load runs through
     * ThreadUtils.execute. The consumer then runs on the UI thread, and only for a non-empty
     * result.
     */
    private void withSongs(SongsConsumer consumer) {
        if (songs != null) {
            consumer.accept(songs);
            return;
        }

        Activity activity = ActivityTracker.getInstance().getTopActivity();
        LoadingDialog dlg = new LoadingDialog(activity);
        dlg.show();

        ThreadUtils.execute(() -> {
            loadSongs(dlg, consumer);
        });
    }

    /**
     * Download stays visible if at least one song is not a local file; for example, three local
     * files plus one online song keeps it visible.
     */
    private void updateDownloadVisibility(List<MusicItemInfo> songs) {
        downloadView.setVisibility(CollectionUtils.isEmpty(filterOutLocalFiles(songs)) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hosts call this after construction; nothing else shows the row again.
     */
    public void hideDeleteAction() {
        deleteActionItemView.setVisibility(View.GONE);
    }

    @OnClick
    public void onAdd2PlaylistClicked() {
        // Once the sheet is dismissed, later steps rely only on getContext() and the top activity,
        // not on the sheet's views.
        dismiss();

        withSongs(songs -> {
            selectPlaylists(songs);
        });
    }

    @OnClick
    public void onAdd2QueueClicked() {
        dismiss();

        withSongs(songs -> {
            addToQueue(songs);
        });
    }

    public void setConvertListener(ConvertListener listener) {
        this.convertListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Share is hidden until this is called, and sharing also needs a non-empty song list from the
     * constructor.
     */
    public void setThirdPlaylist(YTMPlaylist ytmPlaylist) {
        this.thirdPlaylist = ytmPlaylist;
        shareActionView.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onConvertItemClicked() {
        dismiss();
        // The conversion runs through ThreadUtils.submit, and convertToLocal posts its own toast
        // back to the UI thread.
        ThreadUtils.submit(() -> {
            convertToLocal();
        }, true);
    }

    @OnClick
    public void onDeleteClicked() {
        // Third playlists are removed at once with no confirmation; the listener is told, and then
        // the sheet closes.
        if (playlistInfo.isThirdPlaylist()) {
            ThirdPlaylistUtils.remove(getContext(), YTMPlaylist.parseFrom(playlistInfo));
            if (deleteListener != null) {
                deleteListener.onDeleted();
            }
            dismiss();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(Strings.delete_playlist_title);
        builder.setMessage(Strings.delete_playlist_message);
        // Real deletion happens only on the positive button, in deletePlaylist; cancel leaves the
        // sheet open.
        builder.setPositiveButton(Strings.delete_confirm, this::deletePlaylist);
        builder.setNegativeButton(android.R.string.cancel, null);
        com.dalmelia.lib.uitls.DialogUtils.show(builder);
    }

    @OnClick
    public void onDownloadClicked() {
        dismiss();

        withSongs(songs -> {
            startDownload(songs);
        });
    }

    @OnClick
    public void onEditViewClicked() {
        dismiss();

        withSongs(songs -> {
            openEditPage(songs);
        });
    }

    @OnClick
    public void onMatchItemClicked() {
        this.dismiss();

        withSongs(songs -> {
            matchWithTmdb(songs);
        });
    }

    @OnClick
    public void onPlayNextClicked() {
        dismiss();
        withSongs(PlaylistActionDlg::playNext);
    }

    @OnClick
    public void onShareItemClicked() {
        dismiss();
        // Only a list passed to the constructor counts here. Songs loaded by withSongs are not
        // stored, so without a preset list share shows the warning.
        if (thirdPlaylist != null && !CollectionUtils.isEmpty(songs)) {
            Intent intent = new Intent(getContext(), SharePlaylistActivity.class);
            // SharePlaylistActivity reads these three extras by key. The provider goes into the
            // intent through a Serializable or Parcelable putExtra overload.
            intent.putExtra("artworkUrl", thirdPlaylist.artwork);
            intent.putExtra("title", thirdPlaylist.name);
            intent.putExtra("shareProvider", new ThirdPlaylistShareProvider(thirdPlaylist, songs));
            getContext().startActivity(intent);
            return;
        }

        toast.Toasts.warning(Framework.getAppContext(), Strings.share_unavailable).show();
    }

    @OnClick
    public void onShuffleViewClicked() {
        dismiss();

        withSongs(songs -> {
            exportSongs(songs);
        });
        // History is recorded right away, before the songs finish loading, and even if the load
        // turns up nothing.
        PlaylistHistory.record(getContext(), playlistInfo);
    }

    /**
     * Any exception while building or showing the selection dialog is dropped, and nothing
     * happens.
     */
    private void selectPlaylists(List<MusicItemInfo> songs) {
        try {
            SelectPlaylistDialog dlg = new SelectPlaylistDialog(getContext());
            dlg.setOnPlaylistsSelectedListener(playlists -> {
                addToPlaylists(songs, playlists);
            });
            dlg.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each chosen playlist gets the whole list. The success toast shows once, even when no
     * playlist was chosen.
     */
    private void addToPlaylists(List<MusicItemInfo> songs, List<PlayListInfo> playlists) {
        for (PlayListInfo item : playlists) {
            MusicDbHelper.addToPlaylist(getContext(), item.id, songs);
        }

        toast.Toasts.success(Framework.getAppContext(), Strings.added_to_playlist).show();
    }

    /**
     * Static because it needs no dialog state. The toast is posted to the UI thread so the call
     * works from any thread.
     */
    private static void addToQueue(List<MusicItemInfo> songs) {
        PlayQueueManager.getInstance().appendMusics(songs);
        com.dalmelia.lib.uitls.UiUtils.runOnUiThread(PlaylistActionDlg::showAddedToQueueToast);
    }

    private static void showAddedToQueueToast() {
        toast.Toasts.success(Framework.getAppContext(), Strings.added_to_queue).show();
    }

    private static void playNext(List<MusicItemInfo> songs) {
        PlayQueueManager.getInstance().insertNext(songs);
        com.dalmelia.lib.uitls.UiUtils.runOnUiThread(PlaylistActionDlg::showPlayNextToast);
    }

    private static void showPlayNextToast() {
        toast.Toasts.success(Framework.getAppContext(), Strings.will_play_next).show();
    }

    private void exportSongs(List<MusicItemInfo> songs) {
        PlayUtils.shufflePlay(getContext(), playlistInfo.name, songs);
    }

    /**
     * Local files are dropped first; if nothing is left, the user gets a warning and no page
     * opens.
     */
    private void startDownload(List<MusicItemInfo> songs) {
        List<MusicItemInfo> ret = filterOutLocalFiles(songs);
        if (CollectionUtils.isEmpty(ret)) {
            toast.Toasts.warning(Framework.getAppContext(), Strings.no_downloadable_songs).show();
            return;
        }

        // The list reaches BatchSelectSongActivity through DataHolder under "batchSelectData", not as
        // an intent extra, so both sides must use the same key.
        DataHolder.put("batchSelectData", ret);
        Intent intent = new Intent(getContext(), BatchSelectSongActivity.class);
        intent.putExtra("targetAction", 1);
        getContext().startActivity(intent);
    }

    /**
     * Only RESULT_OK updates the page. activity must be a SelfPlaylistSongsActivity, which
     * openEditPage checks before registering this.
     */
    private static void onEditResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        PlayListInfo playListInfo = (PlayListInfo) data.getSerializableExtra("playlistInfo");
        ((SelfPlaylistSongsActivity) activity).onPlaylistUpdated(playListInfo);
    }

    private void openEditPage(List<MusicItemInfo> songs) {
        // EditPlaylistInfoActivity receives the songs through DataHolder under "data", while the
        // playlist itself goes as an intent extra.
        DataHolder.put("data", songs);

        Intent intent = new Intent(getContext(), EditPlaylistInfoActivity.class);
        intent.putExtra("playlistInfo", playlistInfo);
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // The edited playlist comes back only when the top activity is a SelfPlaylistSongsActivity.
        // From anywhere else the editor starts with no result hook.
        if (activity != null && activity instanceof SelfPlaylistSongsActivity) {
            ((base.BaseActivity) activity).startForResult(intent, (requestCode, resultCode, data) -> {
                onEditResult(activity, requestCode, resultCode, data);
            });
            return;
        }

        getContext().startActivity(intent);
    }

    private void matchWithTmdb(List<MusicItemInfo> items) {
        // Only songs whose canScrape() is true are sent; if none qualify, nothing opens.
        ArrayList<TmdbFileSourceItemInfo> sourceItems = new ArrayList<>();
        for (MusicItemInfo song : items) {
            if (song.canScrape()) {
                sourceItems.add(new TmdbFileSourceItemInfo((song)));
            }
        }

        if (!CollectionUtils.isEmpty(sourceItems)) {
            Intent intent = new Intent(getContext(), TmdbMatchFolderSelectActivity.class);
            intent.putExtra("fileSourceItems", sourceItems);
            getContext().startActivity(intent);
        }
    }

    // Turns the playlist into a normal one and repoints each of its songs to its video url
    private void convertToLocal() {
        ContentValues cv = new ContentValues();
        cv.put("playlist_type", 0);
        // Where clauses are built from the numeric ids, so no selection args are passed.
        String sqlWhere = "_id=" + playlistInfo.id;
        getContext().getContentResolver().update(PlaylistTable.CONTENT_URI, cv, sqlWhere, null);

        // All song updates go into one batch, which is applied after the loop.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        sqlWhere = "play_list_id=" + playlistInfo.id;
        // Songs are read from the database by playlist id, not taken from the songs field.
        for (MusicItemInfo item : MusicDbHelper.queryMusicItems(getContext(), sqlWhere, null)) {
            ContentProviderOperation.Builder builder = com.torlabex.whatsapp.sticker.sync.SyncOperations.newUpdate(MusicItemTable.CONTENT_URI);
            cv = new ContentValues();
            cv.put("media_type", 2);
            // Each song's url is the remote format string filled in with that song's ytVideoId.
            String websiteUrl = String.format(config.RemoteConfig.getVideoUrlFormat(), item.ytVideoId);
            cv.put("source_website_url", websiteUrl);
            sqlWhere = "_id=" + item.id;
            builder.withValues(cv);
            builder.withSelection(sqlWhere, null);
            operationList.add(builder.build());
        }
        try {
            // The authority passed is the app's package name. Exceptions are swallowed, and the
            // toast and listener below still run.
            getContext().getContentResolver().applyBatch(getContext().getPackageName(), operationList);
        } catch (Exception ignored) {
        }

        com.dalmelia.lib.uitls.UiUtils.runOnUiThread(this::showConvertedToast);
    }

    /**
     * Runs on the UI thread, so the listener can touch views.
     */
    private void showConvertedToast() {
        toast.Toasts.success(Framework.getAppContext(), Strings.convert_success).show();

        if (convertListener != null) {
            convertListener.onConverted();
        }
    }

    /**
     * Has the DialogInterface.OnClickListener shape so it can serve as the positive button
     * handler. It deletes with the app context, then closes the sheet and notifies.
     */
    private void deletePlaylist(DialogInterface dialog, int which) {
        MusicDbHelper.deletePlaylist(Framework.getAppContext(), playlistInfo);
        dismiss();
        if (deleteListener != null) {
            deleteListener.onDeleted();
        }
    }

    /**
     * Called after a third playlist is removed or a playlist is deleted.
     */
    public interface DeleteListener {
        void onDeleted();
    }

    /**
     * Called on the UI thread after convertToLocal has run.
     */
    public interface ConvertListener {
        void onConverted();
    }
}
