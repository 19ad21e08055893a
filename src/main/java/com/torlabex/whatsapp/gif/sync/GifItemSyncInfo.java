/*
 * Carries one GIF item between the local database and sync storage. The GifItemInfo constructor
 * swaps the pack's row id for its unique_id and queues the local file for upload.
 * buildContentValues maps the unique_id back to a local pack row and queues the stored file for
 * download.
 */
package com.torlabex.whatsapp.gif.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageInfo;
import com.tenor.android.core.model.impl.Result;

import java.io.File;
import java.util.List;

import gifstore.GifPackStore;

@Keep
public class GifItemSyncInfo extends GifFileSyncInfo {
    public String url;
    public float aspectRadio = 1.0f;
    public Result source;
    public String sourceId;

    public String packUniqueId;
    public CloudStorageInfo path;

    public GifItemSyncInfo() {
    }

    /**
     * Returns the first pack whose _id equals the given number, or null when there is none.
     */
    private GifPackInfo getPackById(long packId) {
        String selection = "_id=" + packId;
        List<GifPackInfo> packInfos = GifPackStore.queryPacks(Framework.getAppContext(), selection, null);
        if(!CollectionUtils.isEmpty(packInfos)) {
            return packInfos.get(0);
        }

        return null;
    }

    private GifPackInfo getPackByUniqueId(String uniqueId) {
        List<GifPackInfo> packInfos = GifPackStore.queryPacks(Framework.getAppContext(),
                "unique_id=?", new String[] {uniqueId});
        if(!CollectionUtils.isEmpty(packInfos)) {
            return packInfos.get(0);
        }

        return null;
    }

    @Override
    protected String getSyncGroup() {
        return "gif";
    }

    @Override
    protected String getDir() {
        // One remote folder per pack: packUniqueId "p1" gives "gif/p1".
        return getSyncGroup() + "/" + packUniqueId;
    }

    @Override
    protected String getSyncItemType() {
        return "item";
    }

    @Override
    public ContentValues buildContentValues() {
        GifPackInfo packInfo = getPackByUniqueId(packUniqueId);
        if (packInfo == null) {
            // Without a local pack there is no pack_id for the row, so the whole conversion fails.
            throw new RuntimeException("[SyncData]cannot location pack, packUniqueId: " + packUniqueId);
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("pack_id", packInfo.id);
        contentValues.put("source_id", sourceId);
        contentValues.put("url", url);
        contentValues.put("aspect_radio", aspectRadio);
        if(path != null) {
            // Stores the local destination returned by addDownloadTask; a record with no path
            // leaves the column unset.
            contentValues.put("path", addDownloadTask(path).getAbsolutePath());
        }

        return contentValues;
    }

    public GifItemSyncInfo(GifItemInfo gifItemInfo) {
        super(gifItemInfo);
        this.sourceId = gifItemInfo.sourceId;
        this.url = gifItemInfo.url;
        this.aspectRadio = gifItemInfo.aspectRadio;
        // getPackById returns null for an unknown id, so the item's pack must exist before this
        // runs.
        this.packUniqueId = getPackById(gifItemInfo.packId).uniqueId;
        if(!TextUtils.isEmpty(gifItemInfo.path)) {
            this.path = addUploadTask(new File(gifItemInfo.path));
        }
    }
}
