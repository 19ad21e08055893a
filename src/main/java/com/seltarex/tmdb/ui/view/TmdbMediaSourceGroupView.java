/*
 * Shows a titled group of media sources as a list that does not scroll on its own, plus a loading
 * indicator. While attached to a window, the view listens on the app event bus. Data-change events
 * re-read each listed source from TmdbSourceStore. Scrape start and finish events for a listed
 * source show or hide the loading view. Registration happens on attach and is undone on detach, so
 * only attached views react to events.
 */
package com.seltarex.tmdb.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.event.MediaScrapeFinishedEvent;
import com.galvalia.music.base.event.MediaScrapeStartEvent;
import com.mp4mp3.R;
import com.seltarex.tmdb.event.TmdbDataChangedEvent;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppEventBus;
import unnamed.EventSubscriber;
import unnamed.TmdbMediaSourceAdapter;
import unnamed.TmdbSourceStore;

public class TmdbMediaSourceGroupView extends LinearLayout {

    private TextView titleTV;

    private RecyclerView recyclerView;

    private TmdbMediaSourceAdapter mAdapter;

    private View loadingView;

    private int mMediaType;

    /**
     * mediaType is stored before initRecyclerView runs because the adapter copies it there.
     */
    public TmdbMediaSourceGroupView(Context context, String title,
                                    List<TmdbMediaSourceInfo> srcList, int mediaType) {
        super(context);
        mMediaType = mediaType;
        LayoutInflater.from(context).inflate(R.layout.tb_video_source_group_view, this);
        // Views are looked up after inflating into this layout; titleTV and recyclerView must be
        // set before the next two lines use them.
        bindView(this);
        titleTV.setText(title);
        initRecyclerView(srcList);
    }

    private void bindView(View view) {
        titleTV = view.findViewById(NPFog.d(2114463505));
        recyclerView = view.findViewById(NPFog.d(2114463372));
        loadingView = view.findViewById(NPFog.d(2114462891));
    }

    private void initRecyclerView(List<TmdbMediaSourceInfo> srcList) {
        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        TmdbMediaSourceAdapter adapter = new TmdbMediaSourceAdapter();
        adapter.context = getContext();
        adapter.sources = srcList;
        adapter.mediaType = mMediaType;
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list moves with the enclosing scrolling parent instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = adapter;
    }

    private void onScanFinished() {
        loadingView.setVisibility(GONE);
    }

    private void onScanStart() {
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Rebuilds the list in the same order, swapping each source for the store's copy with the same
     * id and keeping the old object when the store has none. Example: sources with ids 5 and 7,
     * where only 5 is stored, give [stored 5, old 7].
     */
    private void updateData() {
        if (mAdapter != null) {
            ArrayList<TmdbMediaSourceInfo> srcList = new ArrayList<>();
            for (TmdbMediaSourceInfo source : mAdapter.sources) {
                TmdbMediaSourceInfo storedSource = TmdbSourceStore.findById(source.id);
                if (storedSource != null) {
                    srcList.add(storedSource);
                } else {
                    srcList.add(source);
                }
            }
            mAdapter.sources = srcList;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppEventBus.getDefault().register(this);
        // Refreshes on attach because data-change events posted while detached were not received.
        updateData();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onDataChanged(TmdbDataChangedEvent event) {
        updateData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppEventBus.getDefault().unregister(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onScanFinished(MediaScrapeFinishedEvent event) {
        // A source id of 0 ends loading in every group; any other id hides the indicator only in a
        // group that lists that source.
        if (event.getMediaSourceId() == 0) {
            onScanFinished();
        } else {
            for (TmdbMediaSourceInfo source : mAdapter.sources) {
                if (source.id == event.getMediaSourceId()) {
                    onScanFinished();
                    break;
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onScanStart(MediaScrapeStartEvent event) {
        for (TmdbMediaSourceInfo source : mAdapter.sources) {
            // Unlike the finish handler, id 0 never starts loading here, and a start for a source
            // not in this group is ignored.
            if (source.id == event.getMediaSourceId() && source.id != 0) {
                onScanStart();
                break;
            }
        }
    }
}
