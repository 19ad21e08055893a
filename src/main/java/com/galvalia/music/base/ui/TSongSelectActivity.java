/*
 * Lets the user pick songs from the playlist passed in the "tPlaylistInfo" extra, then either add
 * them through a dialog or choose a download quality and start conversion. onCreate fills a
 * SongListAdapter, selects every song, and lets the adapter's selection callback drive the toolbar
 * title. The options menu toggles between all and none. The "action" extra, read again on each
 * button click, picks the "addTo" path; any other value picks the download path. Dismissing the
 * add-to dialog or choosing a quality that opens conversion or the VIP page finishes the activity.
 */
package com.galvalia.music.base.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.dialog.Add2SelectDialog;
import com.galvalia.music.base.ui.dialog.DownloadQualitySelectDlg;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.dalmelia.biz.combine.member.VipManager;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import res.AnimRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutIds;
import res.MenuRes;
import res.StringIds;

import toast.ToastUtils;

import constants.ActionConstants;

import adapter.SongListAdapter;

public class TSongSelectActivity extends BaseActivity {

    @BindView
    protected RecyclerView mRecyclerView;

    @BindView
    TextView mActionBtn;

    @BindView
    ImageView mFlagIV;

    private TPlaylistInfo playlistInfo;

    private SongListAdapter songAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.SONG_SELECT);

        getToolbar().setNavigationIcon(DrawableRes.NAV_BACK);
        setToolbarTitle(StringIds.SELECT_SONGS);

        // A missing extra or an empty song list leaves nothing to select, so the activity closes
        // before any views are wired and songAdapter stays null.
        playlistInfo = (TPlaylistInfo) getIntent().getSerializableExtra("tPlaylistInfo");
        if (playlistInfo == null || CollectionUtils.isEmpty(playlistInfo.songInfoList)) {
            finish();
            return;
        }

        String action = getIntent().getStringExtra("action");
        // Any other action, including a missing extra, keeps the layout's default button text and
        // icon and later leads to the download path.
        if ("addTo".equals(action)) {
            mActionBtn.setText(StringIds.ADD_TO);
            mFlagIV.setImageResource(DrawableRes.FLAG);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The third argument is true only when the playlist type is exactly "album".
        songAdapter = new SongListAdapter(this, playlistInfo.songInfoList, "album".equals(playlistInfo.playlistType));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(songAdapter);
        songAdapter.setOnSelectionChangedListener(count -> {
            updateTitleForCount(count);
        });
        // The listener is registered before selectAll, so a count reported by selectAll through it
        // already reaches updateTitleForCount.
        songAdapter.selectAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.SELECT_MENU, menu);
        MenuItem menuItem = menu.findItem(IdRes.SELECT_ALL_ITEM);
        // The icon mirrors the adapter's state; invalidateOptionsMenu in onOptionsItemSelected
        // makes this run again after each toggle.
        menuItem.setIcon(songAdapter.isAllSelected() ? DrawableRes.SELECT_ALL_CHECKED : DrawableRes.SELECT_ALL_UNCHECKED);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chosen item is not checked, so any menu item flips the selection between all and
        // none.
        if (songAdapter.isAllSelected()) {
            songAdapter.deselectAll();
        } else {
            songAdapter.selectAll();
        }
        invalidateOptionsMenu();
        return true;
    }

    private void updateTitleForCount(int count) {
        // For example, three selected songs show "3" as the title, while zero falls back to the
        // select-songs prompt.
        String title = count == 0 ? getString(StringIds.SELECT_SONGS) : String.valueOf(count);
        setToolbarTitleText(String.valueOf(title));
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays no enter animation and the slide-out exit; onAddToDismissed overrides
        // this again afterwards.
        overridePendingTransition(0, AnimRes.SLIDE_OUT);
    }

    @OnClick
    public void onActionClicked() {
        String action = getIntent().getStringExtra("action");
        if ("addTo".equals(action)) {
            showAddToDialog();
        } else {
            doDownloadAction();
        }
    }

    private void showAddToDialog() {
        // An empty selection only shows a toast and keeps the screen open.
        if (CollectionUtils.isEmpty(songAdapter.getSelectedSongs())) {
            ToastUtils.makeInfoToast(this, StringIds.SELECT_SONGS).show();
            return;
        }
        Dialog dialog = new Add2SelectDialog(this, songAdapter.getSelectedSongs(), playlistInfo.name);
        // However the dialog is dismissed, this screen closes.
        dialog.setOnDismissListener(dialogInterface -> {
            onAddToDismissed(dialogInterface);
        });
        dialog.show();
    }

    private void startConvertActivity(List<TSongInfo> tSongInfoList, Resolution resolution) {
        // checkVipAccess gets whether the chosen format is a VIP format; when it returns false the
        // VIP page opens and this screen closes without converting.
        if (!VipManager.checkVipAccess(resolution.isVipFormat())) {
            VipManager.openVipPage(this);
            finish();
            return;
        }

        Intent intent = new Intent(getActivityContext(), ConvertYTActivity.class);
        // The selection is copied into an ArrayList, which is Serializable, so it can travel as an
        // Intent extra.
        intent.putExtra("tSongInfoList", new ArrayList(tSongInfoList));
        intent.putExtra("action", ActionConstants.CONVERT);
        intent.putExtra("resolution", resolution.getIntValue());
        getActivityContext().startActivity(intent);
        finish();
    }

    private void onAddToDismissed(DialogInterface dialogInterface) {
        finish();
        // Called after finish, this replaces the slide-out set there, so the screen closes with no
        // animation.
        overridePendingTransition(0, 0);
    }

    private void doDownloadAction() {
        if (CollectionUtils.isEmpty(songAdapter.getSelectedSongs())) {
            ToastUtils.makeInfoToast(this, StringIds.SELECT_SONGS).show();
            return;
        }
        DownloadQualitySelectDlg downloadDialog = new DownloadQualitySelectDlg(this);
        downloadDialog.setListener(new DownloadQualitySelectDlg.DownloadQualityListener() {
            @Override
            public void onQualitySelected(Pair<String, Integer> resolutionValue) {
                downloadDialog.dismiss();
                // The pair's second value is the int that Resolution.parseResolution turns into
                // the chosen resolution.
                startConvertActivity(songAdapter.getSelectedSongs(), Resolution.parseResolution(resolutionValue.second));
            }

            @Override
            public void onCancel() {
                downloadDialog.dismiss();
            }
        });
        downloadDialog.show();
    }
}
