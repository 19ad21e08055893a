/*
 * Lets the user choose a pack kind, creates that pack through StickerServiceImpl in the
 * background, then opens the screen for its first sticker. Animated packs go to
 * AddAnimateItemActivity, with no result expected. Static packs go to AddStaticItemActivity
 * through BaseActivity.startForResult; a returned "path" is inserted into the new pack and a toast
 * reports the outcome.
 */
package com.torlabex.whatsapp.stickers.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlabex.whatsapp.stickers.StickerServiceImpl;
import com.torlabex.whatsapp.stickers.ui.AddAnimateItemActivity;
import com.torlabex.whatsapp.stickers.ui.AddStaticItemActivity;

import java.io.File;

import base.BaseActivity;
import data.PackInfo;
import data.StickerDatabase;
import res.AppArrays;
import res.AppStrings;
import util.AppUtils;
import util.BackgroundExecutor;
import util.ToastUtils;

/**
 * Makes a new sticker pack, static or animated, and opens the picker of its first sticker. A
 * picked image is added to the pack; animated stickers are added from the GIF screens.
 */
public class PackTypeSelectDialog {
    private final Context context;

    public PackTypeSelectDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Index 1 of AppArrays.PACK_TYPES makes an animated pack and every other index a static
        // one, so the array order must match.
        new AlertDialog.Builder(context)
                .setTitle(AppStrings.packTypeTitle)
                .setItems(AppArrays.PACK_TYPES, (dialog, which) -> createPack(which == 1))
                .show();
    }

    private void createPack(boolean animated) {
        // The application context is used for the background work, because it is not tied to the
        // dialog's activity.
        Context appContext = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            PackInfo pack = StickerServiceImpl.createPack(appContext, animated);
            AppUtils.runOnUiThread(() -> openPicker(pack));
        });
    }

    private void openPicker(PackInfo pack) {
        // The pack is still created if the activity closed meanwhile; only opening the picker is
        // skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A static pack needs context to be a BaseActivity to get a result back; with any other
        // context nothing opens.
        if (pack.animated) {
            context.startActivity(new Intent(context, AddAnimateItemActivity.class));
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).startForResult(new Intent(context, AddStaticItemActivity.class),
                    (requestCode, resultCode, data) -> {
                        // The picker may return no data. A missing or empty path, or a result
                        // other than RESULT_OK, adds nothing.
                        String path = data == null ? null : data.getStringExtra("path");
                        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
                            addSticker(pack, path);
                        }
                    });
        }
    }

    private void addSticker(PackInfo pack, String path) {
        Context appContext = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            // A return of 0 or more counts as added; the emoji is left empty.
            boolean added = StickerDatabase.insertSticker(appContext, pack, new File(path), "") >= 0;
            AppUtils.runOnUiThread(() -> ToastUtils.makeText(appContext,
                    added ? AppStrings.stickerAdded : AppStrings.stickerAddFailed).show());
        });
    }
}
