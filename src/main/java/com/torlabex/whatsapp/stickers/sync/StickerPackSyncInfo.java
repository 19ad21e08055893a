/*
 * Carries one pack's identifying and display fields from a PackInfo into a packs-table row,
 * writing the two flags as the integers 1 or 0.
 */
package com.torlabex.whatsapp.stickers.sync;

import android.content.ContentValues;

import androidx.annotation.Keep;

import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;

import data.PackInfo;

/**
 * Sync record for one sticker pack ("pack"); its stickers refer to it by unique id. A restored
 * pack is in no folder.
 */
@Keep
public class StickerPackSyncInfo extends AbsSyncInfo {
    public String identifier;
    public String name;
    public String publisher;
    public boolean animated;
    public boolean imported;

    public StickerPackSyncInfo() {
    }

    /**
     * Takes no stickers: they travel as separate item records that point back here by the pack's
     * unique id.
     */
    public StickerPackSyncInfo(PackInfo packInfo) {
        super(packInfo);
        this.identifier = packInfo.identifier;
        this.name = packInfo.name;
        this.publisher = packInfo.publisher;
        this.animated = packInfo.animated;
        this.imported = packInfo.imported;
    }

    @Override
    public ContentValues buildContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("identifier", identifier);
        contentValues.put("name", name);
        contentValues.put("publisher", publisher);
        // A true flag becomes 1 and false becomes 0, e.g. an animated, not imported pack gives
        // animated=1, imported=0.
        contentValues.put("animated", animated ? 1 : 0);
        contentValues.put("imported", imported ? 1 : 0);
        return contentValues;
    }
}
