/*
 * Turns one stored sticker into a sync record and back into a database row. The constructor copies
 * the pack's unique id and the emoji and, when the sticker has an image path, registers that file
 * through addUploadTask. buildContentValues then resolves the unique id to the local pack's row id
 * and swaps the stored cloud reference for a local file through addDownloadTask. The remote
 * directory is the group plus the pack id, and downloads go into the pack's own local folder, so a
 * pack's stickers share one place on both sides.
 */
package com.torlabex.whatsapp.stickers.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageInfo;
import com.torlabex.whatsapp.sticker.sync.AbsFileSyncInfo;

import java.io.File;
import java.util.List;

import data.PackCover;
import data.PackInfo;
import data.StickerDatabase;

/**
 * Sync record for one sticker ("item") and its image file, which goes up with it. Its pack must
 * be on the device before it.
 */
@Keep
public class StickerItemSyncInfo extends AbsFileSyncInfo {
    /**
     * Ties the sticker to its pack across devices, where row ids differ; it also names the remote
     * and local directories.
     */
    public String packUniqueId;
    public String emoji;
    public CloudStorageInfo path;

    public StickerItemSyncInfo() {
    }

    public StickerItemSyncInfo(PackInfo pack, PackCover sticker) {
        super(sticker);
        this.packUniqueId = pack.uniqueId;
        this.emoji = sticker.emoji;
        if (!TextUtils.isEmpty(sticker.path)) {
            // path stays null for a sticker without a file, and buildContentValues then writes no
            // path column.
            this.path = addUploadTask(new File(sticker.path));
        }
    }

    @Override
    protected File getDownloadDir() {
        return StickerDatabase.getPackDir(Framework.getContext(), packUniqueId);
    }

    @Override
    protected String getSyncGroup() {
        return StickerSyncSource.GROUP;
    }

    @Override
    protected String getDir() {
        return getSyncGroup() + "/" + packUniqueId;
    }

    @Override
    protected String getSyncItemType() {
        return "item";
    }

    /**
     * Throws when the pack is not on the device.
     */
    @Override
    public ContentValues buildContentValues() {
        List<PackInfo> packs = StickerDatabase.queryPacks(Framework.getContext(), "unique_id=?", new String[]{packUniqueId});
        // Only the first matching pack is used; an empty result means the pack row is not on the
        // device yet, so no sticker row can be built.
        if (packs.isEmpty()) {
            throw new IllegalStateException("[SyncData]cannot locate pack, packUniqueId: " + packUniqueId);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("pack_id", packs.get(0).id);
        contentValues.put("emoji", emoji);
        if (path != null) {
            contentValues.put("path", addDownloadTask(path).getAbsolutePath());
        }
        return contentValues;
    }
}
