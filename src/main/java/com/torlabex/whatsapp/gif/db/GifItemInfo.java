/*
 * Describes one saved GIF: its row id, the pack it belongs to, the source Result, and its local
 * path and remote url. Equality and hashing use only id, so instances with the same id match in
 * sets and lists whatever their other fields hold.
 */
package com.torlabex.whatsapp.gif.db;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;
import com.tenor.android.core.model.impl.Result;

import java.util.Objects;

public class GifItemInfo extends BaseSyncInfo {
    public long id;

    public String sourceId;
    public float aspectRadio = 1f;

    public long packId;
    public Result source;
    public String path;
    public String url;

    @Override
    public boolean equals(Object obj) {
        GifItemInfo item = (GifItemInfo) obj;
        return id == item.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Result getResult() {
        return source;
    }
}
