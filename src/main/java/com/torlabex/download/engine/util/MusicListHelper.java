/*
 * Loads the library's music or video items by building the query condition for that media type and
 * passing its two parts to DownloadMusicQuery.
 */
package com.torlabex.download.engine.util;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.util.List;

/**
 * The library's songs and videos.
 */
public final class MusicListHelper {
    private MusicListHelper() {
    }

    public static List<MusicItemInfo> getMusicList() {
        // buildCondition is called twice, once for each part of the pair. Its first and second
        // values are passed in that order as the query's two condition arguments.
        return DownloadMusicQuery.queryMusicItems(Framework.getContext(), DownloadMusicQuery.buildCondition(MusicItemInfo.MEDIA_TYPE_MUSIC).first,
                DownloadMusicQuery.buildCondition(MusicItemInfo.MEDIA_TYPE_MUSIC).second);
    }

    public static List<MusicItemInfo> getVideoList() {
        return DownloadMusicQuery.queryMusicItems(Framework.getContext(), DownloadMusicQuery.buildCondition(MusicItemInfo.MEDIA_TYPE_VIDEO).first,
                DownloadMusicQuery.buildCondition(MusicItemInfo.MEDIA_TYPE_VIDEO).second);
    }
}
