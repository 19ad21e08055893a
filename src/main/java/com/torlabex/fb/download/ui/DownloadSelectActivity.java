/*
 * Shows each passed source as a checkbox row and tracks checked rows by list index in a set that
 * starts full. The download button builds one item holding a download of the top-ranked format of
 * each checked source that has formats. It then opens the confirm dialog with that item.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.model.WillDownloadItem;
import com.torlabex.fb.download.ui.dialog.DownloadConfirmDlg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.BaseActivity;

/**
 * Lists the media of a page (extra "sources", a list of SourceInfo), all checked; "download"
 * hands the checked ones, each in its best format, to DownloadConfirmDlg.
 */
public class DownloadSelectActivity extends BaseActivity {
    private List<SourceInfo> mSources = new ArrayList<>();
    /**
     * Indexes into mSources, which is not replaced after onCreate, so these positions keep
     * pointing at the same sources.
     */
    private final Set<Integer> mChecked = new HashSet<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_select);
        setToolbarTitle(R.string.media);
        List<SourceInfo> sources = (List<SourceInfo>) getIntent().getSerializableExtra("sources");
        if (sources != null) {
            mSources = sources;
        }
        // Every row starts checked; with three sources the set becomes {0, 1, 2}.
        for (int i = 0; i < mSources.size(); i++) {
            mChecked.add(i);
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_select, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CheckBox box = (CheckBox) holder.itemView;
                // The listener is cleared before setChecked so that restoring a recycled box's
                // state doesn't fire the old row's listener and change the set.
                box.setOnCheckedChangeListener(null);
                box.setText(mSources.get(position).title);
                box.setChecked(mChecked.contains(position));
                box.setOnCheckedChangeListener((v, checked) -> {
                    if (checked) {
                        // The position is read when the box is toggled rather than captured at
                        // bind time, so the holder's current row is the one updated.
                        mChecked.add(holder.getAdapterPosition());
                    } else {
                        mChecked.remove(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mSources.size();
            }
        });
        findViewById(R.id.downloadBtn).setOnClickListener(v -> onDownloadClicked());
    }

    private void onDownloadClicked() {
        WillDownloadItem item = new WillDownloadItem();
        for (int i = 0; i < mSources.size(); i++) {
            SourceInfo source = mSources.get(i);
            // A checked source without formats is skipped, as there is nothing to pick from.
            if (mChecked.contains(i) && !source.mediaFormats.isEmpty()) {
                // Collections.max uses MediaFormat's natural ordering, so the pick is whatever
                // compareTo ranks highest. It throws on an empty list, which the check above rules
                // out.
                MediaFormat best = Collections.max(source.mediaFormats);
                item.mustDownloadInfoList.add(new DownloadItem(source, best));
            }
        }
        // If no checked source had a format, or nothing was checked, no dialog opens and the tap
        // has no effect.
        if (!item.mustDownloadInfoList.isEmpty()) {
            new DownloadConfirmDlg(this, item).show();
        }
    }
}
