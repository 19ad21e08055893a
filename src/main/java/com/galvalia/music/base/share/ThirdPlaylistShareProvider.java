package com.galvalia.music.base.share;

import android.content.Context;

import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

import share.ShareProvider;

/**
 * An online playlist to share: its name, then one line per song ("track - artist").
 */
public class ThirdPlaylistShareProvider implements ShareProvider {
    private final String name;
    private final List<String> lines = new ArrayList<>();

    public ThirdPlaylistShareProvider(YTMPlaylist playlist, List<MusicItemInfo> songs) {
        name = playlist.name;
        for (MusicItemInfo song : songs) {
            lines.add(song.getArtist() == null ? song.getTrack() : song.getTrack() + " - " + song.getArtist());
        }
    }

    @Override
    public String getShareText(Context context) {
        StringBuilder text = new StringBuilder(name == null ? "" : name);
        for (String line : lines) {
            text.append('\n').append(line);
        }
        return text.toString();
    }
}
