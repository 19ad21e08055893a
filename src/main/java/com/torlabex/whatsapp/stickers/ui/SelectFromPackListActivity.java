/*
 * Lists, in a four-column grid, every sticker from the stored packs whose animated flag matches
 * the "isAnimate" extra, and adds a tapped one to the current pack of that kind. onCreate builds
 * the adapter over the shared stickers list. A background task then gathers the stickers of all
 * matching packs and hands them to the UI thread, which appends them and refreshes the grid. A tap
 * runs addToCurrentPack, which inserts the sticker's file and emoji in the background, then shows
 * a toast and closes the screen.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.torlabex.whatsapp.stickers.StickerServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.BaseActivity;
import data.PackCover;
import data.PackInfo;
import data.StickerDatabase;
import image.ImageLoader;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import res.DrawableIds;
import util.AppUtils;
import util.BackgroundExecutor;
import util.ToastUtils;

/**
 * The stickers of the app's packs, static or animated (extra "isAnimate"); a tapped one is added
 * to the current pack of that kind.
 */
public class SelectFromPackListActivity extends BaseActivity {
    /**
     * Read by the adapter, and filled only inside the AppUtils.runOnUiThread callback after the
     * query finishes.
     */
    private final List<PackCover> stickers = new ArrayList<>();
    /**
     * Chooses both which packs are listed and which current pack receives a tapped sticker.
     */
    private boolean animated;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.folderListLayout);
        setTitleRes(AppStrings.selectFromPackTitle);
        animated = getIntent().getBooleanExtra("isAnimate", false);

        RecyclerViewForEmpty recyclerView = findViewById(AppIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Square cells a quarter of the screen wide, matching the four grid columns; for
                // example, a 1080 px wide screen gives 270 px cells.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PackCover sticker = stickers.get(position);
                ImageLoader.with(SelectFromPackListActivity.this).load(sticker.getImageUrl())
                        .placeholder(DrawableIds.sticker_placeholder).into((ImageView) holder.itemView);
                // Set on every bind, so a recycled cell adds the sticker it now shows.
                holder.itemView.setOnClickListener(v -> addToCurrentPack(sticker));
            }

            @Override
            public int getItemCount() {
                return stickers.size();
            }
        };
        recyclerView.setAdapter(adapter);

        BackgroundExecutor.execute(() -> {
            List<PackCover> found = new ArrayList<>();
            // The flag becomes the selection argument "1" or "0" for the animated column.
            for (PackInfo pack : StickerDatabase.queryPacks(this, "animated=?", new String[]{animated ? "1" : "0"})) {
                found.addAll(pack.stickers);
            }
            AppUtils.runOnUiThread(() -> {
                stickers.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Runs the insert off the UI thread and uses the application context, which is not tied to
     * this activity, because the task ends after the tap. A return of 0 or more counts as added.
     * The screen closes whether or not the insert worked.
     */
    private void addToCurrentPack(PackCover sticker) {
        BackgroundExecutor.execute(() -> {
            PackInfo pack = StickerServiceImpl.getCurrentPack(getApplicationContext(), animated);
            boolean added = StickerDatabase.insertSticker(getApplicationContext(), pack, new File(sticker.path), sticker.emoji) >= 0;
            AppUtils.runOnUiThread(() -> {
                ToastUtils.makeText(getApplicationContext(), added ? AppStrings.stickerAdded : AppStrings.stickerAddFailed).show();
                finish();
            });
        });
    }
}
