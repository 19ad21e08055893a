/*
 * Feeds the sticker database into SyncManager as two sources under one group: the instance with
 * items false handles packs, the one with items true handles stickers. Each instance picks its
 * subtype, content URI, record class and the records it builds from that one flag. register() must
 * run before these sources are needed, and its static guard stops repeat calls from adding
 * duplicates. After a sync, notifySynced sends the packs' refresh so open screens reload.
 */
package com.torlabex.whatsapp.stickers.sync;

import android.content.Context;
import android.net.Uri;

import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

import data.PackCover;
import data.PackInfo;
import data.StickerContract;
import data.StickerDatabase;

/**
 * The app's sticker packs in the "sticker" sync group: the packs ("pack") first, then their
 * stickers ("item").
 */
public class StickerSyncSource implements SyncManager.SyncSource {
    public static final String GROUP = "sticker";
    /**
     * Read and set only inside the synchronized register(), so two threads cannot both add the
     * sources.
     */
    private static boolean sRegistered;

    private final boolean items;

    private StickerSyncSource(boolean items) {
        this.items = items;
    }

    /**
     * Adds the sources once per process.
     */
    public static synchronized void register() {
        if (sRegistered) {
            return;
        }
        sRegistered = true;
        // The pack source is added first; a sticker row can only be built once its pack exists
        // locally.
        SyncManager.addSource(GROUP, new StickerSyncSource(false));
        SyncManager.addSource(GROUP, new StickerSyncSource(true));
    }

    @Override
    public String getSubType() {
        // The subtype matches each record class's getSyncItemType, "pack" or "item".
        return items ? "item" : "pack";
    }

    @Override
    public Uri getContentUri() {
        return items ? StickerContract.STICKERS_URI : StickerContract.PACKS_URI;
    }

    @Override
    public Class<? extends AbsSyncInfo> getRecordClass() {
        return items ? StickerItemSyncInfo.class : StickerPackSyncInfo.class;
    }

    /**
     * The sticker screens listen for the packs' refresh broadcast.
     */
    @Override
    public void notifySynced(Context context) {
        StickerDatabase.notifyRefresh(context);
    }

    @Override
    public List<? extends AbsSyncInfo> loadLocalRecords(Context context) {
        List<AbsSyncInfo> records = new ArrayList<>();
        // Both sources walk every pack: the pack source makes one record per pack, the item source
        // one per sticker, so a pack with 3 stickers gives 1 and 3 records.
        for (PackInfo pack : StickerDatabase.queryPacks(context, null, null)) {
            if (!items) {
                records.add(new StickerPackSyncInfo(pack));
                continue;
            }
            for (PackCover sticker : pack.stickers) {
                records.add(new StickerItemSyncInfo(pack, sticker));
            }
        }
        return records;
    }
}
