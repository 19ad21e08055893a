/*
 * Builds two parallel lists from the handed-over songs: the library entries, and the display rows
 * the adapter shows. A row's index in one list is its entry's index in the other. The adapter
 * starts with every row picked, the menu toggles all or none, and the action button opens a
 * quality dialog. The chosen quality must pass a VIP check before the picked entries go to
 * DownloadHelper and the screen closes.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.music.base.ui.dialog.DownloadQualitySelectDlg;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.SongListAdapter;
import base.BaseActivity;
import core.DataHolder;
import res.DrawableRes;
import res.IdRes;
import res.MenuRes;
import res.StringIds;
import toast.ToastUtils;
import unnamed.DownloadHelper;

/**
 * Picks songs out of the list handed over under "batchSelectData" (all picked at first) and
 * downloads them in a chosen quality (targetAction 1). Videos stay out unless "includeVide".
 */
public class BatchSelectSongActivity extends BaseActivity {
    public static final int TARGET_DOWNLOAD = 1;

    /**
     * Library entries kept in the same order as rows, so getSelectedItems can map a picked row
     * back to its entry by position.
     */
    private final List<MusicItemInfo> items = new ArrayList<>();
    private final List<TSongInfo> rows = new ArrayList<>();
    private SongListAdapter songAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_select);
        setToolbarTitle(StringIds.SELECT_SONGS);

        List<MusicItemInfo> data = DataHolder.take("batchSelectData");
        boolean includeVideo = getIntent().getBooleanExtra("includeVide", false);
        if (data != null) {
            for (MusicItemInfo item : data) {
                // Music videos are dropped unless the caller allowed them, and an entry and its
                // row are always added together, which keeps both lists the same length.
                if (includeVideo || !item.isMusicVideo) {
                    items.add(item);
                    TSongInfo row = new TSongInfo();
                    row.trackName = item.getTrack();
                    row.artistName = item.artist;
                    rows.add(row);
                }
            }
        }
        // If nothing is left after filtering, or the action is not download, the screen closes
        // before any view or adapter is set up.
        if (items.isEmpty() || getIntent().getIntExtra("targetAction", 0) != TARGET_DOWNLOAD) {
            finish();
            return;
        }

        RecyclerView recyclerView = findViewById(IdRes.RECYCLER_VIEW);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new SongListAdapter(this, rows, false);
        recyclerView.setAdapter(songAdapter);
        // The title shows the picked count, or the select-songs prompt when the count falls to
        // zero: picking 3 rows shows "3", and unpicking them all brings the prompt back.
        songAdapter.setOnSelectionChangedListener(count -> setToolbarTitleText(
                count == 0 ? getString(StringIds.SELECT_SONGS) : String.valueOf(count)));
        songAdapter.selectAll();
        findViewById(IdRes.ACTION).setOnClickListener(v -> chooseQuality());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.SELECT_MENU, menu);
        menu.findItem(IdRes.SELECT_ALL_ITEM).setIcon(songAdapter.isAllSelected() ? DrawableRes.SELECT_ALL_CHECKED : DrawableRes.SELECT_ALL_UNCHECKED);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != IdRes.SELECT_ALL_ITEM) {
            return super.onOptionsItemSelected(item);
        }
        if (songAdapter.isAllSelected()) {
            songAdapter.deselectAll();
        } else {
            songAdapter.selectAll();
        }
        // Rebuilds the menu so onCreateOptionsMenu redraws the select-all icon for the new state.
        invalidateOptionsMenu();
        return true;
    }

    private List<MusicItemInfo> getSelectedItems() {
        List<MusicItemInfo> selected = new ArrayList<>();
        for (TSongInfo row : songAdapter.getSelectedSongs()) {
            // rows.indexOf finds the first row equal to the picked one, and that index picks the
            // matching library entry.
            selected.add(items.get(rows.indexOf(row)));
        }
        return selected;
    }

    private void chooseQuality() {
        // With nothing picked, only a prompt is shown and no dialog opens.
        if (CollectionUtils.isEmpty(getSelectedItems())) {
            ToastUtils.makeInfoToast(this, StringIds.SELECT_SONGS).show();
            return;
        }
        DownloadQualitySelectDlg dialog = new DownloadQualitySelectDlg(this);
        dialog.setListener(new DownloadQualitySelectDlg.DownloadQualityListener() {
            @Override
            public void onQualitySelected(Pair<String, Integer> resolutionValue) {
                dialog.dismiss();
                // The dialog hands over a label and an integer; only the integer is turned into
                // the Resolution used for the download.
                download(Resolution.parseResolution(resolutionValue.second));
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void download(Resolution resolution) {
        // A VIP quality needs VIP: without it the VIP page opens and nothing downloads.
        if (!VipManager.checkVipAccess(resolution.isVipFormat())) {
            VipManager.openVipPage(this);
            return;
        }
        // The picked entries are read again here, at download time, and the application context is
        // passed because this activity finishes right after.
        DownloadHelper.startDownload(getApplicationContext(), getSelectedItems(), resolution);
        finish();
    }
}
