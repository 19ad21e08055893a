/*
 * Binds a list of download items to rows, filling each row's title, progress bar and a state label
 * derived from progress and status. The list is held by reference and replaced as a whole through
 * setItems, which redraws every row; a null list shows no rows.
 */
package com.torlabex.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.DownloadItem;

import java.util.List;

import engine.DownloadEngine;

/**
 * The rows of the download list: title, progress bar and state (percent, stopped, failed or
 * done).
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final Context mContext;
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<DownloadItem> mItems;

    public DownloadAdapter(Context context, List<DownloadItem> items) {
        mContext = context;
        // Kept as given, so later changes to the caller's list show only after a notify call.
        mItems = items;
    }

    public void setItems(List<DownloadItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DownloadItem item = mItems.get(position);
        holder.titleTV.setText(item.title);
        holder.progressBar.setProgress(item.downloadProgress);
        String state;
        // Progress 100 takes priority over status, so a finished item reads done whatever its
        // status is. Otherwise failed is checked before stopped, and any other status shows the
        // percent: progress 42 shows "42%".
        if (item.downloadProgress == 100) {
            state = mContext.getString(R.string.download_done);
        } else if (item.downloadStatus == DownloadEngine.STATUS_FAILED) {
            state = mContext.getString(R.string.download_failed);
        } else if (item.downloadStatus == DownloadEngine.STATUS_STOPPED) {
            state = mContext.getString(R.string.download_stopped);
        } else {
            state = item.downloadProgress + "%";
        }
        holder.stateTV.setText(state);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView stateTV;
        final ProgressBar progressBar;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.titleTV);
            stateTV = itemView.findViewById(R.id.stateTV);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
