/*
 * Shows up to 10 recently played music items in a horizontal list, loaded through
 * RecentPlayActivity.queryRecent on a background thread. The view starts hidden, registers for
 * library changes and loads once in its constructor. Each reload replaces the adapter's items and
 * shows the view only when there are some. The owner must call onDestroy to end the registration.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.ui.song.RecentPlayActivity;

import java.util.ArrayList;
import java.util.List;

import gb.MusicUris;
import rb.PlayHelper;
import s3.FileAdapter;
import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;

/**
 * The recently played songs (RecentPlayActivity's list) as a strip, with a link to the full list.
 * It is hidden while there are none, and reloads when the library changes.
 */
public class MusicRecentItemView extends LinearLayout {
    private static final int MAX_ITEMS = 10;

    private final FileAdapter adapter;
    /**
     * A single instance is kept so that onDestroy unregisters the same object the constructor
     * registered.
     */
    private final Runnable refreshRunnable = this::reload;

    public MusicRecentItemView(Context context) {
        this(context, null);
    }

    public MusicRecentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.music_recent_item_view, this, true);
        findViewById(R.id.see_all_tv).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), RecentPlayActivity.class);
            // The full list is opened for music, the same type this strip shows.
            intent.putExtra("mediaType", MusicItemInfo.MEDIA_TYPE_MUSIC);
            getContext().startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.recent_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new FileAdapter(context, new ArrayList<>(), 0);
        adapter.setOnItemClickListener((index, item) ->
                PlayHelper.play(getContext(), item, () -> new ArrayList<>(adapter.getItems())));
        recyclerView.setAdapter(adapter);
        // Hidden until a load finds items, so an empty strip is never shown.
        setVisibility(GONE);
        ReceiverManager.getInstance().register(context, refreshRunnable, 200L, MusicUris.CONTENT_URI);
        reload();
    }

    private void reload() {
        BackgroundExecutor.execute(() -> {
            List<MusicItemInfo> items = RecentPlayActivity.queryRecent(getContext(), MusicItemInfo.MEDIA_TYPE_MUSIC, MAX_ITEMS);
            AppUtils.runOnUiThread(() -> {
                adapter.setItems(items);
                // Visibility is set on every reload, so the strip disappears again when the items
                // drop to none.
                setVisibility(items.isEmpty() ? GONE : VISIBLE);
            });
        }, true);
    }

    public void hideSeeAllView() {
        // Hides only the link; the list itself stays.
        findViewById(R.id.see_all_tv).setVisibility(GONE);
    }

    /**
     * Nothing else in this view unregisters the runnable, so the owner has to call this.
     */
    public void onDestroy() {
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
    }
}
