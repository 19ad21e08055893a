/*
 * Shows the PlayQueueManager's current play queue in a bottom sheet with the given theme. A tap on
 * a song reports it to the optional listener and then closes the sheet. The title is either a
 * plural song count or a fixed heading, chosen by showCount at construction.
 */
package com.galvalia.music.base.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import java.util.List;

import adapters.MusicItemAdapter;

/**
 * The play queue as a sheet, in the given theme; a tap hands the song to the listener. With
 * showCount the title counts the songs.
 */
public class PlaylistDlg extends BottomSheetDialog {
    public interface OnItemSelectedListener {
        void onItemSelected(MusicItemInfo item);
    }

    /**
     * Fixed at construction; it picks between a counted title and the plain heading.
     */
    private final boolean showCount;
    private OnItemSelectedListener listener;

    public PlaylistDlg(Context context, int style, boolean showCount) {
        super(context, style);
        this.showCount = showCount;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_playlist_dialog);
        // The suppression covers the unchecked assignment of the queue to a typed list.
        @SuppressWarnings("unchecked")
        List<MusicItemInfo> queue = PlayQueueManager.getInstance().getPlayList();
        TextView titleTV = findViewById(R.id.title_tv);
        // The count is passed twice: once to pick the plural form and once to fill the number in.
        titleTV.setText(showCount ? getContext().getResources().getQuantityString(R.plurals.music_song_count, queue.size(), queue.size())
                : getContext().getString(R.string.music_play_queue));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed the queue list itself, not a copy.
        MusicItemAdapter adapter = new MusicItemAdapter(getContext(), queue, MusicItemInfo.MEDIA_TYPE_MUSIC);
        adapter.setOnItemClickListener(item -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
            // The sheet closes after every tap, even when no listener is set.
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
