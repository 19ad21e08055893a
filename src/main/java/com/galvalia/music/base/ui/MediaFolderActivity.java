/*
 * Queries the library on a background thread for files of the requested media type and groups them
 * by parent folder into a case-insensitive sorted map. The map and its key order are then
 * published on the UI thread. One RecyclerView switches between two adapters, the folder list and
 * the file list of the opened folder, and back swaps the folder list in again. A file tap plays it
 * with the opened folder's files as the list.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.BaseActivity;
import db.MusicDb;
import rb.PlayHelper;
import s3.FileAdapter;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * The folders that hold the library files of one media type (extra "mediaType"), with their file
 * counts. A folder opens its files; a file plays within its folder; back returns to the folders.
 */
public class MediaFolderActivity extends BaseActivity {
    /**
     * Keys compare ignoring case, so folders sort alphabetically regardless of case, and paths
     * that differ only in case, such as /Music and /music, share one entry.
     */
    private final Map<String, List<MusicItemInfo>> folders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * The map's keys in order, which gives each folder a position for the adapter.
     */
    private final List<String> folderNames = new ArrayList<>();
    private RecyclerViewForEmpty mRecyclerView;
    private FolderAdapter folderAdapter;
    private FileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_self_playlist_songs_activity);
        setToolbarTitle(R.string.music_folders);
        int mediaType = getIntent().getIntExtra("mediaType", MusicItemInfo.MEDIA_TYPE_MUSIC);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.music_empty_list);
        mRecyclerView.setEmptyView(emptyView);
        folderAdapter = new FolderAdapter();
        fileAdapter = new FileAdapter(this, new ArrayList<>(), 0);
        fileAdapter.setOnItemClickListener((index, item) ->
                PlayHelper.play(this, item, () -> new ArrayList<>(fileAdapter.getItems())));
        mRecyclerView.setAdapter(folderAdapter);

        BackgroundExecutor.execute(() -> {
            Map<String, List<MusicItemInfo>> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (MusicItemInfo item : MusicDb.queryMusicItemsOrdered(getApplicationContext(),
                    "media_type=? AND file_path IS NOT NULL AND file_path<>''",
                    new String[]{String.valueOf(mediaType)}, "track COLLATE NOCASE ASC")) {
                String parent = new File(item.getLocalFilePath()).getParent();
                // A path with no parent directory, such as a bare file name, is grouped under the
                // separator.
                String folder = TextUtils.isEmpty(parent) ? File.separator : parent;
                List<MusicItemInfo> files = result.get(folder);
                if (files == null) {
                    files = new ArrayList<>();
                    result.put(folder, files);
                }
                files.add(item);
            }
            AppUtils.runOnUiThread(() -> {
                // The query can finish after the screen is gone, and then the result is dropped.
                if (isDestroyed()) {
                    return;
                }
                folders.putAll(result);
                folderNames.addAll(result.keySet());
                folderAdapter.notifyDataSetChanged();
            });
        });
    }

    private void openFolder(String folder) {
        setToolbarTitle(new File(folder).getName());
        fileAdapter.setItems(folders.get(folder));
        mRecyclerView.setAdapter(fileAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back from an open folder returns to the folder list and its title; back from the folder
        // list closes the screen as usual.
        if (mRecyclerView != null && mRecyclerView.getAdapter() == fileAdapter) {
            setToolbarTitle(R.string.music_folders);
            mRecyclerView.setAdapter(folderAdapter);
            return;
        }
        super.onBackPressed();
    }

    private class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_ui_item_row, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String folder = folderNames.get(position);
            // The count is the size of that folder's list and selects the plural form: 1 gives the
            // singular, 5 the plural with 5.
            int count = folders.get(folder).size();
            ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(new File(folder).getName());
            ((TextView) holder.itemView.findViewById(R.id.subtitle_tv)).setText(
                    getResources().getQuantityString(R.plurals.music_song_count, count, count));
            holder.itemView.setOnClickListener(v -> openFolder(folder));
        }

        @Override
        public int getItemCount() {
            return folderNames.size();
        }
    }
}
