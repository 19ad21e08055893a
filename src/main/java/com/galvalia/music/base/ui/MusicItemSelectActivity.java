/*
 * Copies the handed-over songs and shows their track names as a multiple-choice list. On remove it
 * takes every checked song out of the play queues, reports how many were removed, and closes.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import core.DataHolder;
import toast.ToastUtils;

/**
 * Picks songs out of the list handed over under "data" and takes the picked ones out of it. Type 6
 * (extra "musicItemType") is the play queue, so they leave the queue.
 */
public class MusicItemSelectActivity extends BaseActivity {
    /** musicItemType of the play queue. */
    static final int TYPE_PLAY_QUEUE = 6;

    private List<MusicItemInfo> mItems;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_item_select);
        List<MusicItemInfo> data = DataHolder.take("data");
        // A copy, so later changes to the handed-over list cannot shift positions; a missing list
        // gives an empty screen.
        mItems = data == null ? new ArrayList<>() : new ArrayList<>(data);
        List<String> titles = new ArrayList<>();
        for (MusicItemInfo item : mItems) {
            titles.add(item.getTrack());
        }
        mListView = findViewById(R.id.select_list_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        View remove = findViewById(R.id.select_remove_btn);
        // The remove button is shown only for the play-queue type; any other type leaves it
        // hidden.
        remove.setVisibility(getIntent().getIntExtra("musicItemType", 0) == TYPE_PLAY_QUEUE ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> removeChecked());
    }

    private void removeChecked() {
        int removed = 0;
        for (int i = 0; i < mItems.size(); i++) {
            // List positions match mItems indexes because the titles were built from mItems in the
            // same order.
            if (mListView.isItemChecked(i)) {
                PlayQueueManager.getInstance().removeFromQueues(mItems.get(i));
                removed++;
            }
        }
        // With nothing checked, the message is given 0 and the screen still closes.
        ToastUtils.makeToast(this, getResources().getQuantityString(R.plurals.music_removed_from_queue, removed, removed)).show();
        finish();
    }
}
