/*
 * Shows one GIF result, passed as the "item" extra, and offers favorite, share and save from the
 * toolbar menu. onCreate closes the screen when the extra is missing. Otherwise it binds the item
 * to the detail view and registers a receiver for the GIF data-changed broadcast, which onDestroy
 * unregisters. The favorite icon is recomputed from GifFavoriteStore each time the menu is
 * prepared. Share and save use the item's local image path when it has one; otherwise they
 * download the GIF first and pass a LoadingDialog to the download callback.
 */
package com.torlabex.whatsapp.gif.ui;

import android.Manifest;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;
import com.tenor.android.core.model.impl.Result;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import np.NPFog;

import unnamed.GifFavoriteStore;
import unnamed.LocalBroadcastHelper;
import unnamed.PermissionHelper;
import unnamed.LoadingDialog;
import unnamed.ShareCancelListener;
import unnamed.ShareDownloadCallback;
import unnamed.FavoriteUpdateTask;
import unnamed.IntentFilterHelper;
import unnamed.GifDownloader;
import unnamed.ToastHelper;
import unnamed.GifPage;
import unnamed.SaveDownloadCallback;
import unnamed.SaveFileAction;
import unnamed.BaseActivity;
import unnamed.ShareHelper;
import unnamed.PackPickerAdapter;
import unnamed.DataChangedReceiver;
import unnamed.PackDialogClickListener;
import unnamed.FavoritePackDialog;
import unnamed.AppUtils;

public class GifDetailActivity extends BaseActivity implements GifPage {

    public static final int DEFAULT_REQUEST = 0;

    public GifDetailRecyclerView detailView;
    public Result item;
    public DataChangedReceiver dataChangedReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_detail_activity);

        detailView = findViewById(R.id.detailRecyclerView);

        item = (Result) getIntent().getSerializableExtra("item");
        if (item == null) {
            finish();
            return;
        }

        // "isFromPack" defaults to false when the intent lacks it.
        detailView.loadData(item, getIntent().getBooleanExtra("isFromPack", false));

        dataChangedReceiver = new DataChangedReceiver(this, 15);
        IntentFilter intentFilter = IntentFilterHelper.create("com.torlabex.action.gif.data.changed");
        LocalBroadcastHelper.getInstance(AppUtils.getContext())
                .registerReceiver(dataChangedReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dataChangedReceiver != null) {
            LocalBroadcastHelper.getInstance(AppUtils.getContext())
                .unregisterReceiver(dataChangedReceiver);
            dataChangedReceiver = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gif_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_favorite);
        // The same -1 pack argument is used here and in onOptionsItemSelected, so the icon and the
        // toggle agree on favorite status.
        boolean isFavorite = GifFavoriteStore.isFavorite(-1, item.getId());
        menuItem.setIcon(isFavorite ? R.drawable.gif_ic_like_selected : R.drawable.gif_ic_like_normal);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_favorite) {
            boolean isFavorite = GifFavoriteStore.isFavorite(-1, this.item.getId());
            // The toast is shown before the removal task is submitted, so it does not wait for the
            // task's outcome.
            if (isFavorite) {
                ToastHelper.make(AppUtils.getContext(), R.string.removed_favorite)
                   .show();
                String itemId = this.item.getId();
                TaskExecutor.execute(new FavoriteUpdateTask(this, -1, itemId, 3), true);
            } else {
                // For an item that is not yet a favorite, a pack picker dialog is built here: its
                // views and click listeners are wired, and it is filled from every pack in
                // GifFavoriteStore.
                FavoritePackDialog dialog = new FavoritePackDialog(this);
                dialog.result = this.item;
                dialog.setContentView(R.layout.gif_favorite_list_dlg);
                dialog.recyclerView = dialog.findViewById(R.id.recyclerView);
                dialog.createPackView = dialog.findViewById(NPFog.d(2114461980));
                dialog.viewAllView = dialog.findViewById(R.id.viewAllTV);
                dialog.createPackView.setOnClickListener(new PackDialogClickListener(dialog, 0));
                dialog.viewAllView.setOnClickListener(new PackDialogClickListener(dialog, 1));

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // GifFavoriteStore.load runs before packs is read, so the picker lists whatever
                // that load leaves in the map.
                GifFavoriteStore.load(dialog.getContext());
                ArrayList itemList = new ArrayList<>(GifFavoriteStore.packs.values());
                PackPickerAdapter adapter = new PackPickerAdapter(1);
                adapter.context = this;
                adapter.items = itemList;
                adapter.result = this.item;
                ((RecyclerView) dialog.recyclerView).setLayoutManager(layoutManager);
                ((RecyclerView) dialog.recyclerView).setAdapter(adapter);
                // The adapter holds both the dialog and the result, so choosing a pack can act on
                // this item and reach the dialog.
                adapter.dialog = dialog;
                dialog.show();
            }
        } else if (item.getItemId() == R.id.menu_share) {
            Result result = this.item;
            HashSet sharedFiles = ShareHelper.sharedFiles;
            String path = result.localImgPath;
            // A GIF already stored locally is shared straight from its file, with no download.
            if (!TextUtils.isEmpty(path)) {
                ShareHelper.shareFile(this, new File(path));
            } else {
                // The one-element array is handed to both the cancel listener and the download
                // callback, giving them one mutable flag to share.
                boolean[] userCanceled = new boolean[1];
                LoadingDialog progressDialog = new LoadingDialog(this);
                progressDialog.cancelListener = new ShareCancelListener(this, progressDialog, userCanceled);
                progressDialog.show();
                GifDownloader.downloadResult(this, result, true, new ShareDownloadCallback(userCanceled, progressDialog, this));
            }
        } else if (item.getItemId() == R.id.menu_save) {
            // With a local file, the write-storage permission is requested first and
            // SaveFileAction receives the file. Without one, the GIF is downloaded from
            // getImageUrl(this, true), and SaveDownloadCallback receives the progress dialog.
            String path = this.item.localImgPath;
            if (!TextUtils.isEmpty(path)) {
                File outputFile = new File(path);
                PermissionHelper.request(this, new SaveFileAction(8, this, outputFile), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                LoadingDialog progressDialog = new LoadingDialog(this);
                progressDialog.show();
                GifDownloader.downloadUrl(this, this.item.getImageUrl(this, true), new SaveDownloadCallback(7, this, progressDialog));
            }
        }

        // Every menu item is reported as handled.
        return true;
    }
}
