/*
 * Groups GifItemInfo entries under a named pack with an id, and takes the pack's cover from its
 * first item.
 */
package com.torlabex.whatsapp.gif.db;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import java.util.ArrayList;
import java.util.List;

public class GifPackInfo extends BaseSyncInfo {
    public long id;

    public String name;

    public List<GifItemInfo> gifItemInfoList = new ArrayList<>();

    /**
     * Returns "" for a null or empty list. Otherwise it returns the first item's local path when
     * that is non-empty, and the item's url when it is not.
     */
    public String getCoverUrl() {
        if (gifItemInfoList == null || gifItemInfoList.size() == 0) {
            return "";
        }

        GifItemInfo gifItemInfo = gifItemInfoList.get(0);
        return !TextUtils.isEmpty(gifItemInfo.path) ? gifItemInfo.path : gifItemInfo.url;
    }
}
