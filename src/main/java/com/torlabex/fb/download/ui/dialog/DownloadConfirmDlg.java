/*
 * Offers two ways to download a WillDownloadItem. "Save to phone" goes through a storage
 * permission check and then DownloadNavigator.saveToPhone. "Save to vault" starts a DirectSaveTask
 * for direct-save items, then records each must-download item in DownloadDao and starts it on the
 * DownloadEngine. Each choice first reports an analytics event with its own feature label. Both
 * paths finish the host when it is an Activity. On the permission path, this happens only after
 * the save runs. Cancel and a tap on the mask only dismiss the dialog.
 */
package com.torlabex.fb.download.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.WillDownloadItem;
import com.torlabex.whatsapp.sticker.base.Framework;

import engine.DownloadEngine;

import downloadres.DownloadLayout;
import downloadres.DownloadString;

import helper.AppHelper;

import java.util.List;

import toast.ToastHelper;

import navigation.DownloadNavigator;

import permission.PermissionHelper;

import analytics.EventReporter;

import logging.AppLogger;

import saver.DirectSaveTask;

import database.DownloadDao;

public class DownloadConfirmDlg extends Dialog {

    /**
     * This is the context passed to the constructor. Activity checks and finish calls use it
     * rather than getContext(), which a Dialog may wrap in a themed context.
     */
    private Context context;
    private WillDownloadItem item;

    public DownloadConfirmDlg(Context context, WillDownloadItem item) {
        super(context);
        this.context = context;
        this.item = item;

        setContentView(DownloadLayout.dialogDownloadConfirm);
        ButterKnife.bind(this);

        // A transparent background with a match-parent window lets the layout's mask view fill the
        // screen and catch outside taps.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void checkPermissionAndSave(Context context) {
        // The branch depends on the stored context. An Activity host gets the permission check and
        // is finished after saving. Otherwise the save runs at once if the permission is held, or
        // after a granted request.
        if (this.context instanceof Activity) {
            AppHelper.checkStoragePermission(context, ()->{
                saveAndFinish(context);
            });
        } else if (PermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DownloadNavigator.saveToPhone(this.context, item);
            if (this.context instanceof Activity) {
                ((Activity)this.context).finish();
            }
        } else {
            // After the request callback, the item is saved without finishing anything.
            AppHelper.requestStoragePermission(this.context, ()->{
                saveToFile();
            });
        }
    }

    private void downloadToVault() {
        // Direct-save items start before must-download items. Either list may be absent, in which
        // case that step does nothing.
        downloadDirectItems();
        downloadRequiredItems();

        // Image-only items get no "download started" toast.
        if (!item.isOnlyImage()) {
            ToastHelper.makeText(Framework.getAppContext(), DownloadString.downloadStarted, Toast.LENGTH_LONG).show();
        }
        AppLogger.log("Start to download, info:["+item.toString()+"]");
        dismiss();
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    private void saveAndFinish(Context context) {
        // The cast is only reached from the Activity branch of checkPermissionAndSave.
        DownloadNavigator.saveToPhone(this.context, item);
        ((Activity)context).finish();
    }

    private void saveToFile() {
        DownloadNavigator.saveToPhone(context, item);
    }

    private void downloadRequiredItems() {
        List<DownloadItem> downloadInfoList = item.getMustDownloadInfoList();
        // A null or empty list starts nothing and does not open the download list.
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            return;
        }

        for (DownloadItem info : downloadInfoList) {
            // The row id returned by the insert is stored on the item before the engine starts it,
            // so the engine works with the saved record.
            info.id = DownloadDao.insert(getContext(), info);
            // The application context is used, so the download does not depend on this dialog or
            // its Activity.
            DownloadEngine.getInstance().startDownload(Framework.getAppContext(), info, null, true);
        }

        // The download list opens only after at least one required item has started.
        DownloadNavigator.openDownloadList(context);
    }

    private void downloadDirectItems() {
        List<DownloadItem> directItems = item.getDirectSaveItemList();
        if (directItems == null || directItems.size() == 0) {
            return;
        }

        DirectSaveTask downloader = new DirectSaveTask(context, directItems);
        downloader.start();
    }

    @OnClick
    public void onCancelItemClicked() {
        dismiss();
    }

    @OnClick
    public void onMaskItemClicked() {
        dismiss();
    }

    @OnClick
    public void onSaveToPhoneClicked() {
        dismiss();

        checkPermissionAndSave(context);
        // This path reports after dismissing and starting the save; the vault path reports first.
        EventReporter.report(getContext().getString(DownloadString.downloadFeatureEvent), "feature", "普通下载");
    }

    @OnClick
    public void onSaveToVault() {
        EventReporter.report(getContext().getString(DownloadString.downloadFeatureEvent), "feature", "下载到隐私空间");
        dismiss();
        downloadToVault();
    }
}
