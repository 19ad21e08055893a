/*
 * Shows the pack folders of every type except MY_PACKS in a vertical list and opens
 * FolderPackListActivity for a tapped folder. loadFolders reads all folders from StickerDatabase
 * on a background thread, filters them, and swaps the finished list into FolderAdapter on the UI
 * thread. It runs once in onCreate and again through refreshRunnable. That runnable is registered
 * with ReceiverManager for PackRefreshActions.REFRESH in onCreate and unregistered in onDestroy.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.torlabex.whatsapp.stickers.ui.view.PackFolderCoverView;

import java.util.ArrayList;
import java.util.List;

import core.BaseActivity;
import data.PackFolderInfo;
import data.PackRefreshActions;
import data.StickerDatabase;
import model.PackFolderType;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import util.AppUtils;
import util.BackgroundExecutor;
import util.ReceiverManager;

/**
 * The folders of packs from other apps and the folders the user made; a tap opens the folder.
 */
public class ThirdAppPackFolderActivity extends BaseActivity {
    private final FolderAdapter adapter = new FolderAdapter();
    /**
     * One instance is kept in a field so unregister receives the same object that register got; a
     * new method reference would be a different object.
     */
    private final Runnable refreshRunnable = this::loadFolders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.folderListLayout);
        setTitleRes(AppStrings.thirdAppFoldersTitle);

        RecyclerViewForEmpty recyclerView = findViewById(AppIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(LayoutInflater.from(this).inflate(AppLayouts.emptyFolderListLayout, null));
        loadFolders();
        // Registered after the first load; the same runnable reloads the list for
        // PackRefreshActions.REFRESH.
        ReceiverManager.getInstance().register(this, refreshRunnable, 200L, PackRefreshActions.REFRESH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverManager.getInstance().unregister(this, refreshRunnable);
    }

    private void loadFolders() {
        BackgroundExecutor.execute(() -> {
            List<PackFolderInfo> folders = new ArrayList<>();
            for (PackFolderInfo folder : StickerDatabase.queryFolders(this, null, null)) {
                // Only MY_PACKS is left out; all other folder types, user-made ones included, are
                // listed.
                if (folder.type != PackFolderType.MY_PACKS) {
                    folders.add(folder);
                }
            }
            // The list is built fully off the UI thread and handed over whole, so the adapter's
            // list is replaced only on the UI thread.
            AppUtils.runOnUiThread(() -> adapter.setFolders(folders));
        });
    }

    private class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 until the first load finishes.
         */
        private List<PackFolderInfo> folders = new ArrayList<>();

        void setFolders(List<PackFolderInfo> folders) {
            // The list is stored as given, not copied, so the caller must not change it
            // afterwards.
            this.folders = folders;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppLayouts.folderItemLayout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PackFolderInfo folder = folders.get(position);
            ((PackFolderCoverView) holder.itemView.findViewById(AppIds.packFolderCoverView)).updatePackFolderInfo(folder);
            ((TextView) holder.itemView.findViewById(AppIds.folderNameTV)).setText(folder.name);
            ((TextView) holder.itemView.findViewById(AppIds.folderCountTV))
                    .setText(getString(AppStrings.packCountFormat, folder.count));
            // The listener is replaced on each bind so a recycled row opens the folder it now
            // shows. The folder goes in the "packFolder" extra and its name in "title".
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(ThirdAppPackFolderActivity.this, FolderPackListActivity.class);
                intent.putExtra("packFolder", folder);
                intent.putExtra("title", folder.name);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
}
