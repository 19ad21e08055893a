/*
 * Groups the library's music rows by one column and lists each group with its song count;
 * subclasses change the grouping through getGroupColumn. loadData queries on a background thread
 * and swaps the results into names and groups on the UI thread, where GroupAdapter reads them by
 * position. A change to the library content reruns loadData through ReceiverManager until the
 * fragment is destroyed.
 */
package com.torlabex.music.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gb.MusicDbHelper;
import gb.MusicUris;
import ij.BaseFragment;
import rb.PlayHelper;
import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;

/**
 * The albums of the library songs with their song counts. A tap plays the album from its first
 * song. It reloads when the library changes.
 */
public class LibAlbumFragment extends BaseFragment {
    /**
     * names and groups are parallel lists: the group at index i holds the songs whose column value
     * is names[i], and both lists are replaced together.
     */
    private final List<String> names = new ArrayList<>();
    private final List<List<MusicItemInfo>> groups = new ArrayList<>();
    /**
     * A single Runnable instance is kept so that unregister receives the same object that register
     * was given.
     */
    private final Runnable refreshRunnable = this::loadData;
    private RecyclerViewForEmpty mRecyclerView;
    private GroupAdapter adapter;

    /** The column whose values make the groups. */
    protected String getGroupColumn() {
        // Album name by default; LibArtistFragment overrides this with singer.
        return "album_name";
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lib_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view shows the empty-list text while the adapter has no groups.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.music_empty_list);
        mRecyclerView.setEmptyView(emptyView);
        adapter = new GroupAdapter();
        mRecyclerView.setAdapter(adapter);
        loadData();
        // Registration follows the first load, so each later library change triggers another load.
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 200L, MusicUris.CONTENT_URI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the reloads that were registered in onViewCreated.
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
    }

    private void loadData() {
        BackgroundExecutor.execute(() -> {
            // The query runs off the UI thread, reads only music rows, and returns a map whose
            // keys are the column values.
            Map<String, List<MusicItemInfo>> result = MusicDbHelper.queryGroups(AppUtils.getAppContext(),
                    "media_type=" + MusicItemInfo.MEDIA_TYPE_MUSIC, getGroupColumn());
            AppUtils.runOnUiThread(() -> {
                // The result can arrive after the view is gone, and then the lists stay as they
                // were.
                if (isViewDestroyed()) {
                    return;
                }
                names.clear();
                groups.clear();
                // keySet and values come from the same map, so their orders match and each name
                // lines up with its group.
                names.addAll(result.keySet());
                groups.addAll(result.values());
                adapter.notifyDataSetChanged();
            });
        }, true);
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_ui_item_row, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The click handler captures this group, so a group of 12 songs shows a count of 12,
            // and a tap plays its first song with all 12 as the queue.
            List<MusicItemInfo> songs = groups.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(names.get(position));
            ((TextView) holder.itemView.findViewById(R.id.subtitle_tv)).setText(
                    getResources().getQuantityString(R.plurals.music_song_count, songs.size(), songs.size()));
            // The queue is a new list copied from the group, not the list the adapter reads.
            holder.itemView.setOnClickListener(v -> PlayHelper.play(getContext(), songs.get(0), () -> new ArrayList<>(songs)));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
