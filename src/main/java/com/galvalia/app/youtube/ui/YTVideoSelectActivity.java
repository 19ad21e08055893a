/*
 * Screen that lets the user pick videos from a list passed in the launching intent and hands the
 * chosen ones to the download engine. onCreate reads the serialized "videoList" extra and closes
 * at once if it is null or empty. Otherwise it fills a vertical RecyclerView through a
 * VideoSelectAdapter that starts with an empty selection list. returnSelectedVideos converts each
 * chosen YTItem to a MusicItemInfo, starts the download at the given Resolution and closes the
 * screen.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTItem;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.Resolution;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ActivityCallbacks;
import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.ClickActions;
import unnamed.DownloadHelper;
import unnamed.VideoSelectAdapter;

public class YTVideoSelectActivity extends BaseActivity {

    public VideoSelectAdapter adapter;
    public RecyclerView recyclerView;
    public View confirmView;

    @Override
    public final void finish() {
        super.finish();
        // Enter animation 0 means the screen underneath appears without animation, while this one
        // leaves with the bottom-out animation.
        overridePendingTransition(0, R.anim.music_bottom_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790898));

        recyclerView = findViewById(NPFog.d(2114463372));
        confirmView = findViewById(NPFog.d(2114461863));
        confirmView.setOnClickListener(new ClickActions(this, 4));
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        setToolbarTitle(R.string.please_select);

        // The cast checks only that the extra is a List; a non-list value throws
        // ClassCastException here, and element types are not checked.
        List<YTItem> videoList = (List<YTItem>) getIntent().getSerializableExtra("videoList");
        // Null or empty input leaves nothing to choose, so the screen closes before the adapter is
        // built; the return keeps the rest of onCreate from running on a finishing activity.
        if (CollectionUtils.isEmpty(videoList)) {
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new VideoSelectAdapter(8);
        adapter.selectedItems = new ArrayList<>();
        adapter.context = this;
        adapter.items = videoList;

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.listener = new ActivityCallbacks(this, 22);
    }

    /**
     * Builds the MusicItemInfo list in the same order as selectedList and passes it with res to
     * DownloadHelper.startDownload, using AppContext.get() as the context, then closes the screen;
     * an empty selectedList still reaches startDownload, with an empty list.
     */
    public final void returnSelectedVideos(List<YTItem> selectedList, Resolution res) {
        List<MusicItemInfo> items = new ArrayList<>();
        for (YTItem item : selectedList) {
            items.add(item.convert2MusicItemInfo());
        }
        DownloadHelper.startDownload(AppContext.get(), items, res);
        finish();
    }
}
