/*
 * Offers the folders that packs can be moved to and reports the choice to an optional listener.
 * show() queries all folders in the background. It keeps those that are not THIRD_APP and not the
 * folder with currentUniqueId, then builds a list dialog on the UI thread with a final "new
 * folder" entry. Picking that entry opens a name prompt. A non-blank name becomes a CUSTOM folder
 * inserted into StickerDatabase before the listener is told, with createNew true.
 */
package com.torlabex.whatsapp.stickers.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import data.PackFolderInfo;
import data.StickerDatabase;
import model.PackFolderType;
import res.AppStrings;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * Picks the folder to move packs to: "my packs" or a folder the user made, other than the one
 * they are in; or a new folder, named here.
 */
public class PackFolderSelectDialog {
    public interface OnFolderSelectedListener {
        /**
         * createNew is true only for a folder just made through the name prompt.
         */
        void onFolderSelected(PackFolderInfo info, boolean createNew);
    }

    private final Context context;
    /**
     * The folder the packs are in now; null excludes nothing, because equals(null) is false.
     */
    private final String currentUniqueId;
    private OnFolderSelectedListener listener;
    /**
     * Holds only the folder list dialog; dismiss() does not close the name prompt.
     */
    private AlertDialog dialog;

    public PackFolderSelectDialog(Context context, String currentUniqueId) {
        this.context = context;
        this.currentUniqueId = currentUniqueId;
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        BackgroundExecutor.execute(() -> {
            List<PackFolderInfo> folders = new ArrayList<>();
            for (PackFolderInfo folder : StickerDatabase.queryFolders(context, null, null)) {
                if (folder.type != PackFolderType.THIRD_APP && !folder.uniqueId.equals(currentUniqueId)) {
                    folders.add(folder);
                }
            }
            AppUtils.runOnUiThread(() -> showFolders(folders));
        });
    }

    private void showFolders(List<PackFolderInfo> folders) {
        // One slot more than the folders, for the new-folder entry at the end. With two folders,
        // names has length 3 and index 2 is the new-folder entry.
        String[] names = new String[folders.size() + 1];
        for (int i = 0; i < folders.size(); i++) {
            names[i] = folders.get(i).name;
        }
        names[folders.size()] = context.getString(AppStrings.newFolderText);
        dialog = new AlertDialog.Builder(context)
                .setTitle(AppStrings.moveText)
                .setItems(names, (d, which) -> {
                    // Indexes below folders.size() map straight to folders, because names was
                    // filled in the same order.
                    if (which < folders.size()) {
                        notifySelected(folders.get(which), false);
                    } else {
                        askFolderName();
                    }
                })
                .show();
    }

    private void askFolderName() {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(AppStrings.newFolderText)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Trimmed, so a name made only of spaces counts as empty; the prompt then
                    // closes without creating a folder or calling the listener.
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    BackgroundExecutor.execute(() -> {
                        PackFolderInfo folder = new PackFolderInfo();
                        folder.name = name;
                        folder.type = PackFolderType.CUSTOM;
                        // Inserted before the listener hears of it, so the listener gets a folder
                        // that is already stored.
                        StickerDatabase.insertPackFolder(context, folder);
                        AppUtils.runOnUiThread(() -> notifySelected(folder, true));
                    });
                })
                .show();
    }

    private void notifySelected(PackFolderInfo folder, boolean createNew) {
        if (listener != null) {
            listener.onFolderSelected(folder, createNew);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
