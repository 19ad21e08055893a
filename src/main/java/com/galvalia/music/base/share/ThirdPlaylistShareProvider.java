package com.galvalia.music.base.share;

import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

import share.SharePlaylistInfo;

/**
 * An online playlist to share: its name, then one line per song ("track - artist").
 */
public class ThirdPlaylistShareProvider extends SharePlaylistInfo {
    public ThirdPlaylistShareProvider(YTMPlaylist playlist, List<MusicItemInfo> songs) {
        super(playlist.name);
        for (MusicItemInfo song : songs) {
            addSong(song.getTrack(), song.getArtist());
        }
    }
}
