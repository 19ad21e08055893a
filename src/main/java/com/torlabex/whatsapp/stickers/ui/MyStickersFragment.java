/*
 * Lists the user's created and imported sticker packs that hold at least one sticker, highest id
 * first, in a vertical list. onViewCreated sets up the adapter, starts a masked load and registers
 * refreshRunnable for refresh and change broadcasts. Each load queries the database on a
 * background thread and applies the result on the UI thread through showPacks. The empty view's
 * add button opens the pack type dialog.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.stickers.ui.dialog.PackTypeSelectDialog;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.PackChangeActions;
import data.PackInfo;
import data.PackRefreshActions;
import data.StickerDatabase;

import adapter.PackListAdapter;

import util.AppUtils;
import util.BackgroundExecutor;
import util.ReceiverManager;

import file.FileUtils;

import res.AppIds;
import res.AppLayouts;

public class MyStickersFragment extends BaseFragment {
    @BindView(AppIds.recyclerViewId)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(AppIds.progressBarId)
    ViewGroup mProgressBarVG;
    @BindView(AppIds.createPackBtnId)
    View mCreatePackBtn;

    private PackListAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppLayouts.myStickersLayoutId, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same Runnable instance that onViewCreated registered.
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
        loadPacks(true);
        // Listens for both REFRESH and CHANGE, and each one reloads without the progress mask.
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 200L, PackRefreshActions.REFRESH, PackChangeActions.CHANGE);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new PackListAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void showPacks(List packInfos, boolean hideMaskBg) {
        if (!mRecyclerView.hasSetEmptyView()) {
            showEmptyView();
        }
        adapter.setPacks(packInfos);
        if (hideMaskBg) {
            hideProgress();
        }
        // The create button shows only when there are packs; with none, the empty view supplies
        // the add button instead.
        mCreatePackBtn.setVisibility(CollectionUtils.isEmpty(packInfos) ? View.GONE : View.VISIBLE);
    }

    private void loadPacksAsync(boolean hideMaskBg) {
        List<PackInfo> packInfos = queryPacks();
        AppUtils.runOnUiThread(() -> showPacks(packInfos, hideMaskBg));
    }

    private void loadPacks(boolean hideMaskBg) {
        if (hideMaskBg) {
            showProgress();
        }
        BackgroundExecutor.execute(() -> loadPacksAsync(hideMaskBg), true);
    }

    private List<PackInfo> queryPacks() {
        List<PackInfo> packInfos = new ArrayList<>();
        List<PackInfo> dbPacks = new ArrayList<>();
        // Created packs are queried first, then imported ones; the sort below sets the final
        // order.
        dbPacks.addAll(StickerDatabase.queryCreatedPacks(getContext()));
        dbPacks.addAll(StickerDatabase.queryImportedPacks(getContext()));
        for (PackInfo packInfo : dbPacks) {
            packInfo.unavailable = !FileUtils.isAvailable(getContext(), packInfo.getIdentifier());

            // Each pack's stickers are loaded with a pack_id selection built from its id. Packs
            // with no stickers are dropped from the result, though their availability flag is
            // still set.
            List stickerInfos = StickerDatabase.queryStickers(getContext(), "pack_id=" + packInfo.id, null);
            packInfo.stickers = stickerInfos;

            if (CollectionUtils.isEmpty(stickerInfos)) {
                continue;
            }
            packInfos.add(packInfo);
        }

        // Sorts by id, descending: ids 3, 7, 5 come out as 7, 5, 3, and equal ids compare as 0.
        Collections.sort(packInfos, (o1, o2) -> {
            if (o1.id == o2.id) {
                return 0;
            }
            return o1.id < o2.id ? 1 : -1;
        });
        return packInfos;
    }

    /**
     * Held in a field so register and unregister see the same instance.
     */
    private Runnable refreshRunnable = () -> refreshPacks();

    private void refreshPacks() {
        loadPacks(false);
    }

    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(AppLayouts.emptyMyStickersLayoutId, null);
        mRecyclerView.setEmptyView(emptyView);

        View addBtn = emptyView.findViewById(AppIds.emptyAddButtonId);
        addBtn.setOnClickListener(this::onCreatePackClicked);
    }

    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    private void onCreatePackClicked(View view) {
        new PackTypeSelectDialog(getContext()).show();
    }
}
