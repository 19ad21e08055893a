package com.torlabex.whatsapp.gif.sync;

import android.content.ContentValues;

import androidx.annotation.Keep;

import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;

/**
 * Sync record for one favorite GIF pack ("folder"); its items refer to it by unique id.
 */
@Keep
public class GifPackSyncInfo extends AbsSyncInfo {
    public String name;

    public GifPackSyncInfo() {
    }

    public GifPackSyncInfo(GifPackInfo packInfo) {
        super(packInfo);
        this.name = packInfo.name;
    }

    @Override
    public ContentValues buildContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        return contentValues;
    }
}
