/*
 * Edits the name and cover of a pack folder passed in through the "packFolderInfo" intent extra.
 * Typing updates a length counter. Tapping the cover view lists tray names from covers that share
 * the folder's uniqueId, and the chosen name becomes the cover. Save requires a non-empty name. It
 * inserts the folder when its id is -1, updates the row otherwise, and returns the edited object
 * as the activity result. Every finish path skips the exit animation.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import base.AppContext;
import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.stickers.ui.dialog.TraySelectDialog;
import com.torlabex.whatsapp.stickers.ui.view.PackFolderCoverView;

import data.PackCover;
import data.PackFolderInfo;
import data.StickerDatabase;

import helper.PackRegistry;

import java.util.ArrayList;
import java.util.List;

import res.AppLayouts;
import res.AppStrings;

import util.ToastUtils;

public class EditOrCreatePackFolderActivity extends BaseActivity {
    @BindView
    EditText mPackNameET;
    @BindView
    TextView nameInfoTV;
    @BindView
    PackFolderCoverView mPackFolderCoverView;

    /**
     * The object is read from the intent once, changed in place by tray selection and save, and
     * sent back to the caller in the result intent.
     */
    private PackFolderInfo packFolderInfo;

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

        setContentView(AppLayouts.editOrCreatePackFolder);

        mPackNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against the fixed label "30"; for example, 12 typed
                // characters pass "12" and "30" to the format string.
                nameInfoTV.setText(AppContext.get().getString(AppStrings.nameLimitFormat, String.valueOf(editable.length()), "30"));
            }
        });

        // The caller must supply this extra. Without it packFolderInfo is null, and the next line
        // throws.
        packFolderInfo = (PackFolderInfo) getIntent().getSerializableExtra("packFolderInfo");
        if (!TextUtils.isEmpty(packFolderInfo.name)) {
            mPackNameET.setText(packFolderInfo.name);
        }

        mPackFolderCoverView.updatePackFolderInfo(packFolderInfo);
    }

    @OnClick
    public void onSaveBtnClicked() {
        // name is necessary
        String name = mPackNameET.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.makeToast(AppContext.get(), AppStrings.fieldEmpty, 0).show();
            return;
        }
        packFolderInfo.name = name;

        // An id of -1 marks a folder that is not yet stored, so it is inserted whole. Otherwise
        // only the name and cover_path columns are rewritten.
        if (packFolderInfo.id == -1L) {
            StickerDatabase.insertPackFolder(this, packFolderInfo);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("cover_path", packFolderInfo.coverPath);
            StickerDatabase.updatePackFolder(this, packFolderInfo.id, cv);
        }

        Intent data = new Intent();
        data.putExtra("packFolderInfo", packFolderInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick
    public void onCancelBtnClicked() {
        finish();
    }

    @OnClick
    protected void onSelectTrayItemClicked() {
        List<String> trayNames = loadTrayNames();
        // When no cover has a tray name, the tap does nothing and no dialog opens.
        if (CollectionUtils.isEmpty(trayNames)) {
            return;
        }
        TraySelectDialog dialog = new TraySelectDialog(this, trayNames, false);
        final TraySelectDialog dialogRef = dialog;
        dialog.setOnSelectedListener(trayPackName -> onTraySelected(dialogRef, trayPackName));

        dialog.show();
    }

    /**
     * Collects every non-empty trayName from the covers registered under the folder's uniqueId. A
     * null or empty cover list yields an empty list.
     */
    private List<String> loadTrayNames() {
        List<String> files = new ArrayList<>();

        List<PackCover> covers = PackRegistry.getCoversByUniqueId(packFolderInfo.uniqueId);
        if (!CollectionUtils.isEmpty(covers)) {
            for (PackCover cover : covers) {
                if (!TextUtils.isEmpty(cover.trayName)) {
                    files.add(cover.trayName);
                }
            }
        }
        return files;
    }

    private void onTraySelected(TraySelectDialog dialog, String trayPackName) {
        dialog.dismiss();

        // The raw tray name is stored as coverPath without resolving it to a file path. The change
        // reaches the database only when Save is tapped.
        packFolderInfo.coverPath = trayPackName;
        mPackFolderCoverView.updatePackFolderInfo(packFolderInfo);
    }
}
