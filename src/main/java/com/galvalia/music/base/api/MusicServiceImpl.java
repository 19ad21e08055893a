package com.galvalia.music.base.api;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.whatsapp.sticker.api.IMusicService;

/**
 * The music service. A song's YouTube video is the one it carries: its stored video id, else the
 * one in its source address. Looking a song up in the YouTube catalogue needs endpoints that are
 * hidden in this version, so a song without a video gets none.
 */
public class MusicServiceImpl implements IMusicService {
    @Override
    public String getYTVideoIdFromSource(MusicItemInfo musicItemInfo, boolean preferVideo, boolean allowSearch) {
        if (musicItemInfo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(musicItemInfo.ytVideoId)) {
            return musicItemInfo.ytVideoId;
        }
        return MusicItemInfo.parseYTVideoId(musicItemInfo.sourceWebsiteUrl);
    }
}
