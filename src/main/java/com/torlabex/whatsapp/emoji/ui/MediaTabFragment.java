/*
 * Base tab fragment that shows a cleaner guide panel with the free-storage figure when the guide
 * store and the read-storage permission both allow it. The figure shows "--" at first; the storage
 * size is then read on a background thread and posted to the UI thread. Subclasses share the light
 * tab layout and a flat toolbar whose menu item clicks go to this fragment.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.ui.BaseTabFragment;

import guide.CleanerGuideStore;

import base.AppContext;

import util.AppUtils;
import util.BackgroundExecutor;
import util.StorageUtils;

import permission.PermissionUtils;

abstract class MediaTabFragment extends BaseTabFragment implements Toolbar.OnMenuItemClickListener {
    @BindView
    TextView mAvailableStorageTV;
    @BindView
    View mCleanGuideVG;

    private void showAvailableStorage(String storage) {
        // The view may already be unbound when the background result arrives, so a null field
        // skips the update.
        if (mAvailableStorageTV != null) {
            // Uses the application context instead of getContext, so the text is still formatted
            // if the fragment has detached.
            mAvailableStorageTV.setText(AppContext.getInstance().getString(R.string.available_storage, storage));
        }
    }

    private void loadAvailableStorage() {
        String storage = StorageUtils.getAvailableStorage();
        // The storage query runs on the calling background thread; only the text update moves to
        // the UI thread.
        AppUtils.runOnUiThread(() -> showAvailableStorage(storage));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks must pass: the "cleaner" key's state in CleanerGuideStore and
        // READ_EXTERNAL_STORAGE permission.
        if (CleanerGuideStore.isShown(getContext(), "cleaner")
                && PermissionUtils.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            mCleanGuideVG.setVisibility(View.VISIBLE);
            // The placeholder "--" shows until the real figure arrives.
            mAvailableStorageTV.setText(getString(R.string.available_storage, "--"));
            BackgroundExecutor.executeAsync(() -> loadAvailableStorage(), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wa_tab_light_fragment;
    }

    @Override
    protected void setupToolbar() {
        mToolbar.setElevation(0);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @OnClick
    public void onCleanGuideClicked() {
        // Only marks the "cleaner" guide in the store; the panel's visibility is not changed here.
        CleanerGuideStore.markShown(getContext(), "cleaner");
    }
}
