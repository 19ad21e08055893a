/*
 * Songs tab built on BaseFileListFragment: its query pages through rows matching media_type=2 with
 * a play_list_id other than Integer.MAX_VALUE, skipping device media whose file is missing. The
 * header carries folder, recent, favorites, sort and shuffle buttons plus a song count reloaded on
 * a background thread whenever the header is ready. The empty view offers storage permission, and
 * a cleaner guide showing the available storage stays visible while it is unmarked. Tapping a song
 * plays it through PlayHelper, which receives a supplier for the full unpaged song list.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.MediaFolderActivity;
import com.galvalia.music.base.ui.SelfPlaylistSongsActivity;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.ui.StoragePermissionActivity;
import com.torlabex.whatsapp.sticker.ui.dialog.SortTypeDialog;

import gb.MusicDbHelper;
import gb.PlaylistType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jf.CleanerGuideStore;

import playlist.PlaylistInfo;

import rb.PlayHelper;

import re.AppContext;

import si.AppUtils;
import si.BackgroundExecutor;
import si.PermissionChecker;
import si.StorageUtils;

public class LibSongsTabFragment extends BaseFileListFragment {

    @BindView
    TextView mAvailableStorageTV;

    @BindView
    View mCleanGuideVG;

    private void setAvailableStorageText(String availableStorage) {
        // The TextView may already be unbound when the background storage result is posted.
        if (mAvailableStorageTV != null) {
            mAvailableStorageTV.setText(AppContext.getContext().getString(R.string.available_storage, availableStorage));
        }
    }

    private void loadAvailableStorage() {
        String availableStorage = StorageUtils.getAvailableStorage();
        AppUtils.runOnUiThread(() -> setAvailableStorageText(availableStorage));
    }

    private void updateItemCount(View header, int count) {
        if (!AppUtils.isContextValid(getContext())) {
            return;
        }
        TextView songsQtyTV = header.findViewById(R.id.songCountTV);
        songsQtyTV.setText(getString(R.string.song_count, count));
    }

    private void loadItemCount(View header) {
        // The count comes from the database selection alone, without the file-existence filter
        // that queryItems applies to the rows shown.
        int count = MusicDbHelper.countItems(getContext(), getMediaSelection(), "device_media_id");
        AppUtils.runOnUiThread(() -> updateItemCount(header, count));
    }

    private void showSortDialog() {
        String[] items = getResources().getStringArray(R.array.sort_type_names);
        int[] values = getResources().getIntArray(R.array.sort_type_values);
        // The current sortType is preselected; a choice comes back through onSortSelected and
        // reloads the list.
        SortTypeDialog dlg = new SortTypeDialog(getContext(), items, values, sortType);
        dlg.setOnSortSelectedListener(this::onSortSelected);
        dlg.show();
    }

    private void onStoragePermissionClicked(View root, View v) {
        if (PermissionChecker.hasStoragePermission(getContext())) {
            // With permission already granted, the clicked button hides itself; otherwise the
            // permission screen opens.
            root.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(getContext(), StoragePermissionActivity.class));
        }
    }

    private void openMediaFolder(View v) {
        Intent intent = new Intent(getContext(), MediaFolderActivity.class);
        // mediaType 2 matches the media_type=2 used in getMediaSelection.
        intent.putExtra("mediaType", 2);
        startActivity(intent);
    }

    private void openRecentPlay(View v) {
        Intent intent = new Intent(getContext(), RecentPlayActivity.class);
        intent.putExtra("mediaType", 2);
        startActivity(intent);
    }

    private void openFavorites(View v) {
        Intent intent = new Intent(getContext(), SelfPlaylistSongsActivity.class);
        // The favorites descriptor is built in place with a fixed id and type, then passed under
        // "playListInfo".
        PlaylistInfo playlistInfo = new PlaylistInfo();
        playlistInfo.id = 2147483645L;
        playlistInfo.type = PlaylistType.FAVORITE_MUSIC;
        playlistInfo.name = AppContext.getContext().getString(R.string.favorites);
        intent.putExtra("playListInfo", playlistInfo);
        startActivity(intent);
    }

    private void playRandomSong(View v) {
        // Only loaded rows are shuffled; the shuffle button lives in the header, which the base
        // adds only with a non-empty page and removes on an empty reset, so get(0) has a row to
        // pick.
        List<MusicItemInfo> songs = new ArrayList<>(adapter.getItems());
        Collections.shuffle(songs);
        showSongMenu(songs.get(0));
    }

    @Override
    protected View createEmptyView() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_empty_songs, null);
        View actionView = root.findViewById(R.id.permissionBtn);
        actionView.setVisibility(PermissionChecker.hasStoragePermission(getContext()) ? View.GONE : View.VISIBLE);
        actionView.setOnClickListener(v -> {
            onStoragePermissionClicked(actionView, v);
        });
        return root;
    }


    @Override
    protected View createHeaderView() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_songs_header, null);
        root.findViewById(R.id.folderBtn).setOnClickListener(v -> {
            openMediaFolder(v);
        });
        root.findViewById(R.id.recentBtn).setOnClickListener(v -> {
            openRecentPlay(v);
        });
        root.findViewById(R.id.favoriteBtn).setOnClickListener(v -> {
            openFavorites(v);
        });
        root.findViewById(R.id.sortBtn).setOnClickListener(v -> {
            onSortClicked(v);
        });
        root.findViewById(R.id.shuffleBtn).setOnClickListener(v -> {
            playRandomSong(v);
        });
        // Starts the count at once; the base class calls onHeaderViewReady again after items are
        // applied, so each non-empty page reloads it.
        onHeaderViewReady(root);
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lib_songs_tab;
    }

    /**
     * Full matching list, not paged, used by PlayHelper to build the play queue.
     */
    private List queryMusicList() {
        return MusicDbHelper.queryMusicList(getContext(), getMediaSelection(), null);
    }

    private void showSongMenu(MusicItemInfo song) {
        PlayHelper.play(getContext(), song, this::queryMusicList);
    }

    private String getMediaSelection() {
        // Evaluates to media_type=2 AND play_list_id!=2147483647, shared by the paged query, the
        // count and the play-queue queries.
        return "media_type=2"
                + " AND " + "play_list_id" + "!=" + Integer.MAX_VALUE;
    }

    @Override
    protected List<MusicItemInfo> queryItems(Bundle arguments) {
        List<MusicItemInfo> items = MusicDbHelper.queryMusicItems(AppContext.getContext(), getMediaSelection(), sortType, page, getPageSize());
        List<MusicItemInfo> availableItems = new ArrayList<>();
        for (MusicItemInfo item : items) {
            // Only device media are checked on disk; other rows are kept. Example: a page of 20
            // rows with 20 deleted files returns nothing, which sets hasMore false in the base
            // class.
            if (item.isDeviceMedia()) {
                String filePath = item.getLocalFilePath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    continue;
                }
            }
            availableItems.add(item);
        }
        return availableItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap plays the item with a supplier for the full list, not only the loaded pages.
        adapter.setOnItemClickListener((index, item) ->  onSongClicked(index, item));
        // "--" shows until loadAvailableStorage posts the real value from the background thread.
        if (!CleanerGuideStore.isShown(getContext(), "cleaner")) {
            mCleanGuideVG.setVisibility(View.VISIBLE);
            mAvailableStorageTV.setText(getString(R.string.available_storage, "--"));
            BackgroundExecutor.execute(this::loadAvailableStorage, true);
        }
    }

    private void onSongClicked(int index, MusicItemInfo item) {
        PlayHelper.play(getContext(), item, this::queryMusicItems);
    }

    private void onSortClicked(View v) {
        showSortDialog();
    }

    private void onSortSelected(Pair<String, Integer> nameValue) {
        setSortType(nameValue.second);
    }


    private List queryMusicItems() {
        return MusicDbHelper.queryMusicList(getContext(), getMediaSelection(), null);
    }

    @Override
    protected int getAdapterMode() {
        return 3;
    }

    @Override
    protected void onHeaderViewReady(View headerView) {
        BackgroundExecutor.execute(() -> loadItemCount(headerView), true);
    }

    @OnClick
    public void onCleanGuideClicked() {
        // Marks the guide shown; the view itself stays visible until the next view is created.
        CleanerGuideStore.markShown(getContext(), "cleaner");
    }
}
