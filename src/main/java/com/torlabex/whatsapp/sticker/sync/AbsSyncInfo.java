package com.torlabex.whatsapp.sticker.sync;

import android.content.ContentValues;

/**
 * A sync record: the cloud copy of one local row, stored as JSON. A record is made from a local
 * row to upload it, and read back from JSON to write the row on another device.
 */
public abstract class AbsSyncInfo extends BaseSyncInfo {
    public AbsSyncInfo() {
    }

    public AbsSyncInfo(BaseSyncInfo row) {
        super(row);
    }

    /**
     * The values of the local row this record stands for.
     */
    public abstract ContentValues buildContentValues();

    /**
     * Whether a record found only in the cloud is written to this device. Records that are
     * restored some other way answer false.
     */
    public boolean shouldDownload() {
        return true;
    }
}
