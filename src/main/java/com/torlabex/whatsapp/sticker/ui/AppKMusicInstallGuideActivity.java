/*
 * Install guide screen for the app key "kmusic". The store URI, candidate store packages and
 * download URL all come from AppGuideHelper for that key. onCreate reveals a button only when its
 * source is present, and a click leaves the screen after launching, unless the store launch
 * throws.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import guide.AppGuideHelper;

import core.Ids;
import core.Strings;
import core.SwipeBackActivity;

import toast.ToastHelper;

public class AppKMusicInstallGuideActivity extends SwipeBackActivity {
    @BindView(Ids.store_tv)
    TextView storeTV;
    @BindView(Ids.store_btn)
    View storeBtn;
    @BindView(Ids.download_btn)
    View downloadBtn;

    private String getPackageId() {
        return "kmusic";
    }

    private String getDownloadUrl() {
        return AppGuideHelper.getDownloadUrl(this, getPackageId());
    }

    private String getStorePackage() {
        // The first installed candidate wins; a null array or no installed candidate yields null,
        // e.g. {A, B} with only A installed yields A.
        String[] packages = AppGuideHelper.getStorePackages(this, getPackageId());
        if (packages == null) {
            return null;
        }

        for (String pkg : packages) {
            if (com.dalmelia.lib.uitls.AppUtils.isInstalled(AppKMusicInstallGuideActivity.this, pkg)) {
                return pkg;
            }
        }

        return null;
    }

    @OnClick(Ids.store_btn)
    public void onActionBtnClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(AppGuideHelper.getStoreUri(this, getPackageId()));
        // A found store package restricts the Intent to that app; without one, any handler of the
        // URI may open it. The lookup runs again on each call.
        if (!TextUtils.isEmpty(getStorePackage())) {
            intent.setPackage(getStorePackage());
        }

        try {
            startActivity(intent);
        } catch (Exception e) {
            // A failed launch shows a toast and returns before finish, so the guide stays visible.
            ToastHelper.makeToast(this, Strings.msg_open_failed).show();
            return;
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(core.Layouts.activity_kmusic_install_guide);

        if (!TextUtils.isEmpty(getDownloadUrl())) {
            downloadBtn.setVisibility(View.VISIBLE);
        }

        String storePackage = getStorePackage();
        if (!TextUtils.isEmpty(storePackage)) {
            storeBtn.setVisibility(View.VISIBLE);
            storeTV.setText(com.dalmelia.lib.uitls.AppUtils.getAppName(this, storePackage));
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick(Ids.download_btn)
    public void onDownloadClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getDownloadUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch goes through startActivitySafely, and the screen finishes either way.
        com.dalmelia.lib.uitls.AppUtils.startActivitySafely(this, intent);
        finish();
    }
}
