package com.torlabex.whatsapp.stickers;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.sticker.api.IStickerService;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

import data.PackFolderInfo;
import data.PackInfo;
import data.StickerDatabase;
import model.PackFolderType;
import toast.ToastUtils;
import unnamed.AppUtils;
import unnamed.GifDownloader;

/**
 * The sticker feature's service: the current pack, which new stickers go to (the pack made or
 * chosen last), and adding GIFs to it.
 */
public class StickerServiceImpl implements IStickerService {
    private static final String KEY_CURRENT_PACK = "key_current_sticker_pack";

    @Override
    public String getCurrentPackName() {
        PackInfo pack = StickerDatabase.getPack(Framework.getContext(),
                SharePreferenceManager.getLong(KEY_CURRENT_PACK, -1));
        return pack == null ? Framework.getContext().getString(R.string.default_pack_name) : pack.name;
    }

    /**
     * Downloads the GIF and adds it to the current pack, or to a new animated pack when the current
     * one is missing or static.
     */
    @Override
    public void createAnimateItem(Result result) {
        Context context = Framework.getContext();
        TaskExecutor.execute(() -> {
            File file = GifDownloader.download(context, result.getImageUrl(context, false));
            long id = -1;
            if (file != null) {
                PackInfo pack = getCurrentPack(context, true);
                id = StickerDatabase.insertSticker(context, pack, file, "");
            }
            boolean added = id >= 0;
            AppUtils.runOnUiThread(() -> ToastUtils.makeText(context,
                    added ? R.string.sticker_added : R.string.sticker_add_failed).show());
        });
    }

    /**
     * The current pack when it is of the kind, else a new pack of the kind, which becomes current.
     * Blocks.
     */
    public static PackInfo getCurrentPack(Context context, boolean animated) {
        PackInfo pack = StickerDatabase.getPack(context, SharePreferenceManager.getLong(KEY_CURRENT_PACK, -1));
        if (pack != null && pack.animated == animated) {
            return pack;
        }
        return createPack(context, animated);
    }

    /**
     * Makes a pack in "my packs" and makes it current. Blocks.
     */
    public static PackInfo createPack(Context context, boolean animated) {
        PackFolderInfo folder = StickerDatabase.ensureFolder(context, PackFolderType.MY_PACKS,
                context.getString(R.string.my_packs_folder), null);
        PackInfo pack = new PackInfo();
        pack.name = context.getString(R.string.default_pack_name);
        pack.publisher = context.getString(R.string.app_name);
        pack.animated = animated;
        pack.folderId = folder.id;
        StickerDatabase.insertPack(context, pack);
        SharePreferenceManager.putLong(KEY_CURRENT_PACK, pack.id);
        return StickerDatabase.getPack(context, pack.id);
    }
}
