package com.torlabex.whatsapp.sticker.api;

import com.dalmelia.library.base.service.ILocalService;
import com.torlabex.download.engine.db.MusicItemInfo;

public interface IMusicService extends ILocalService {
    /**
     * The YouTube video id to play or download the item from, or null when there is none.
     */
    String getYTVideoIdFromSource(MusicItemInfo musicItemInfo, boolean preferVideo, boolean allowSearch);
}
