/*
 * Base for GIF sync records: every file they download goes into the app's GIF directory from
 * StoragePaths, and both constructors defer to AbsFileSyncInfo.
 */
package com.torlabex.whatsapp.gif.sync;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.sync.AbsFileSyncInfo;
import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import storage.StoragePaths;

import java.io.File;

abstract class GifFileSyncInfo extends AbsFileSyncInfo {
    public GifFileSyncInfo() {

    }

    public GifFileSyncInfo(BaseSyncInfo baseSyncInfo) {
        super(baseSyncInfo);
    }

    @Override
    protected File getDownloadDir() {
        return new File(StoragePaths.getGifDir(Framework.getAppContext()));
    }
}
