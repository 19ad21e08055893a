package com.wellara.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

import gb.MusicDbHelper;
import rb.PlayHelper;
import s3.FileAdapter;

/**
 * The music of the external sources: the library songs that came from them; a tap plays one with
 * the others as the queue.
 */
public class ExternalMusicFragment extends androidx.fragment.app.Fragment {
    private FileAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(com.mp4mp3.R.id.external_music_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new FileAdapter(inflater.getContext(), new ArrayList<>(), 0);
        adapter.setOnItemClickListener((index, item) ->
                PlayHelper.play(getContext(), item, () -> new ArrayList<>(adapter.getItems())));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String selection = "media_type=" + MusicItemInfo.MEDIA_TYPE_MUSIC + " AND video_source_id IN ("
                + TextUtils.join(",", MediaSourceManager.getInstance().getMediaSourceIds()) + ")";
        android.content.Context context = requireContext().getApplicationContext();
        ThreadUtils.execute(() -> {
            List<MusicItemInfo> items = MusicDbHelper.queryMusicList(context, selection, null);
            ThreadUtils.runOnUiThread(() -> {
                if (adapter != null && isAdded()) {
                    adapter.setItems(items);
                }
            });
        });
    }
}
