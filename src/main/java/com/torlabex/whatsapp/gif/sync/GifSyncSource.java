/*
 * Feeds the favorite GIFs to the sync manager as two sources in one group. The items flag chooses
 * each source's subtype, content URI, record class and which local records it loads. register adds
 * the pack source before the item source.
 */
package com.torlabex.whatsapp.gif.sync;

import android.content.Context;
import android.net.Uri;

import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.GifContract;
import unnamed.GifFavoriteStore;

/**
 * The favorite GIFs in the "gif" sync group: the packs ("folder") first, then their items
 * ("item"), which need their pack on the device.
 */
public class GifSyncSource implements SyncManager.SyncSource {
    public static final String GROUP = "gif";

    /**
     * Read and set only inside the synchronized register, so concurrent calls still add the two
     * sources just once.
     */
    private static boolean sRegistered;

    private final boolean items;

    private GifSyncSource(boolean items) {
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
        SyncManager.addSource(GROUP, new GifSyncSource(false));
        SyncManager.addSource(GROUP, new GifSyncSource(true));
    }

    @Override
    public String getSubType() {
        return items ? "item" : "folder";
    }

    @Override
    public Uri getContentUri() {
        return items ? GifContract.ITEMS_URI : GifContract.PACKS_URI;
    }

    @Override
    public Class<? extends AbsSyncInfo> getRecordClass() {
        return items ? GifItemSyncInfo.class : GifPackSyncInfo.class;
    }

    @Override
    public List<? extends AbsSyncInfo> loadLocalRecords(Context context) {
        List<AbsSyncInfo> records = new ArrayList<>();
        // Both sources walk the same pack query. The pack source makes one record per pack, and
        // the item source one per entry in each pack's item list, so a pack with three GIFs gives
        // one folder record and three item records.
        for (GifPackInfo pack : GifFavoriteStore.queryPacks(context, null, null)) {
            if (!items) {
                records.add(new GifPackSyncInfo(pack));
                continue;
            }
            for (GifItemInfo item : pack.gifItemInfoList) {
                records.add(new GifItemSyncInfo(item));
            }
        }
        return records;
    }
}
