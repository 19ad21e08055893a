package com.torlabex.whatsapp.sticker.sync;

import java.io.Serializable;

/**
 * Root of every row that takes part in cloud sync: the unique id that names the row on every
 * device of an account, and the time of its last local change.
 */
public class BaseSyncInfo implements Serializable {
    public String uniqueId;
    public long lastModifyTime;

    public BaseSyncInfo() {
    }

    /**
     * Copies the sync identity of a local row into a sync record.
     */
    public BaseSyncInfo(BaseSyncInfo baseSyncInfo) {
        this.uniqueId = baseSyncInfo.uniqueId;
        this.lastModifyTime = baseSyncInfo.lastModifyTime;
    }
}
