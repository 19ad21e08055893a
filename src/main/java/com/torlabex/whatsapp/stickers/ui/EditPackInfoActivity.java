/*
 * Edits a sticker pack's name, author and tray icon, starting from a PackInfo in the "packInfo"
 * intent extra. Both text fields show a length counter, and Save rejects either one when empty.
 * When the pack has no icon path, the first cover of its folder supplies one. Tapping the tray
 * icon picks another tray name, whose resolved path is stored and previewed. Save writes to the
 * database only for ids above 0, but always returns the edited PackInfo as the result.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.AppContext;
import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.stickers.ui.dialog.TraySelectDialog;

import data.PackCover;
import data.PackInfo;
import data.StickerDatabase;

import helper.PackRegistry;
import helper.TrayIconHelper;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.telegram.ui.Components.RLottieImageView;

import res.AppLayouts;
import res.AppStrings;
import res.DrawableIds;

import util.ToastUtils;

public class EditPackInfoActivity extends BaseActivity {
    @BindView
    EditText mPackNameET;
    @BindView
    EditText mAuthorET;
    @BindView
    TextView nameInfoTV;
    @BindView
    TextView authorInfoTV;
    @BindView
    ImageView mTrayIconIV;
    @BindView
    RLottieImageView mLottieAnimationView;

    /**
     * This object is changed in place by onCreate, tray selection and save, then returned to the
     * caller.
     */
    private PackInfo packInfo;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppLayouts.editPackInfo);

        mPackNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both counters use the same format with the fixed label "30"; for example, 5
                // characters shows "5" against "30".
                nameInfoTV.setText(AppContext.get().getString(AppStrings.nameLimitFormat, String.valueOf(editable.length()), "30"));
            }
        });

        mAuthorET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                authorInfoTV.setText(AppContext.get().getString(AppStrings.nameLimitFormat, String.valueOf(editable.length()), "30"));
            }
        });

        // The extra is required. If it is missing, packInfo is null and the next line throws.
        packInfo = (PackInfo) getIntent().getSerializableExtra("packInfo");
        if (!TextUtils.isEmpty(packInfo.name)) {
            mPackNameET.setText(packInfo.name);
        }
        if (!TextUtils.isEmpty(packInfo.publisher)) {
            mAuthorET.setText(packInfo.publisher);
        }

        // A pack without an icon falls back to the first cover in its folder. The fallback is only
        // in memory until Save writes icon_path for a stored pack.
        if (TextUtils.isEmpty(packInfo.iconPath)) {
            List<PackCover> covers = PackRegistry.getCoversByFolderId(getActivityContext(), packInfo.getFolderId());
            if (!CollectionUtils.isEmpty(covers)) {
                // Only the first cover is used. If the folder has no covers, iconPath stays empty
                // and the Lottie view is shown instead.
                packInfo.iconPath = TrayIconHelper.resolveIconPath(this, covers.get(0).getFileName());
            }
        }
        updateTrayIcon(packInfo.iconPath);
    }

    @OnClick
    public void onSaveBtnClicked() {
        // name is necessary
        String name = mPackNameET.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.makeToast(AppContext.get(), AppStrings.fieldEmpty, 0).show();
            return;
        }
        String author = mAuthorET.getText().toString();
        // The author check runs after the name check, so an empty name is reported first.
        if (TextUtils.isEmpty(author)) {
            ToastUtils.makeToast(AppContext.get(), AppStrings.fieldEmpty, 0).show();
            return;
        }

        packInfo.name = name;
        packInfo.publisher = author;
        // Packs with an id of 0 or less are not written here. The edited values reach the caller
        // only through the result intent.
        if (packInfo.id > 0) {
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("publisher", author);
            cv.put("icon_path", packInfo.iconPath);
            StickerDatabase.updatePackInfo(this, packInfo.id, cv);
        }

        Intent data = new Intent();
        data.putExtra("packInfo", packInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick
    public void onCancelBtnClicked() {
        finish();
    }

    @OnClick
    protected void onSelectTrayItemClicked() {
        // Unlike the folder screen, the dialog opens even when the list of tray names is empty.
        List<String> trayNames = loadTrayNames();
        TraySelectDialog dialog = new TraySelectDialog(this, trayNames, true);
        final TraySelectDialog dialogRef = dialog;
        dialog.setOnSelectedListener(trayPackName -> onTraySelected(dialogRef, trayPackName));

        dialog.show();
    }

    /**
     * Returns every non-empty trayName among the covers of the pack's folder, in cover order.
     */
    private List<String> loadTrayNames() {
        List<String> files = new ArrayList<>();

        List<PackCover> covers = PackRegistry.getCoversByFolderId(getActivityContext(), packInfo.getFolderId());
        for (PackCover cv : covers) {
            if (!TextUtils.isEmpty(cv.trayName)) {
                files.add(cv.trayName);
            }
        }
        return files;
    }

    private void onTraySelected(TraySelectDialog dialog, String trayPackName) {
        dialog.dismiss();

        // The stored icon path is the resolved one, and the preview below loads that same
        // path.
        packInfo.iconPath = TrayIconHelper.resolveIconPath(this, trayPackName);
        updateTrayIcon(packInfo.iconPath);
    }

    /**
     * An empty path shows the Lottie view, which plays only for animated packs, and hides the
     * image. Any other path loads into the image view with a placeholder while it loads.
     */
    private void updateTrayIcon(String trayPackIcon) {
        if (TextUtils.isEmpty(trayPackIcon)) {
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mTrayIconIV.setVisibility(View.GONE);
            if (packInfo.animated) {
                mLottieAnimationView.playAnimation();
            }
        } else {
            mLottieAnimationView.setVisibility(View.GONE);
            mTrayIconIV.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(trayPackIcon)
                    .placeholder(DrawableIds.placeholder)
                    .into(mTrayIconIV);
        }
    }
}
