/*
 * Supplies a song's radio as a play queue. loadPlayQueue builds a catalogue URL with radioAction
 * as the playlist id, fetches and parses it into RadioPlaylist, and maps each listed song to a
 * MusicItemInfo typed as music. The fetch happens on every loadPlayQueue call. The seed only gives
 * the name, and the unique id comes from radioAction alone.
 */
package com.galvalia.music.base.queue;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.QueueSource;

import java.util.ArrayList;
import java.util.List;

import api.MusicApi;
import config.UrlConfig;

/**
 * The radio of a song: the songs of the catalogue's radio playlist that the song's radioAction
 * names, read when the queue is filled.
 */
public class MusicRadioQueueSource implements QueueSource {
    /** One song of the radio as the server lists it. */
    private static class RadioSong {
        String id;
        String title;
        String artist;
        String poster;
    }

    /** The radio as the catalogue lists it. */
    private static class RadioPlaylist {
        /**
         * May be null when the response has no song list; loadPlayQueue treats that as empty.
         */
        List<RadioSong> songs;
    }

    private final MusicItemInfo seed;
    private final String radioAction;

    public MusicRadioQueueSource(MusicItemInfo seed, String radioAction) {
        this.seed = seed;
        this.radioAction = radioAction;
    }

    @Override
    public String getName() {
        return seed.getTrack();
    }

    @Override
    public boolean isSingle() {
        return false;
    }

    @Override
    public List<MusicItemInfo> loadPlayQueue() {
        List<MusicItemInfo> items = new ArrayList<>();
        // A failed parse yields null here; nothing below throws on it.
        RadioPlaylist playlist = MusicApi.parse(MusicApi.get(MusicApi.buildUrl("item", "kind", "playlists", "id", radioAction)), RadioPlaylist.class);
        List<RadioSong> songs = playlist == null ? null : playlist.songs;
        // Both a null playlist and a missing song list give an empty, non-null queue.
        if (songs == null) {
            return items;
        }
        for (RadioSong song : songs) {
            MusicItemInfo item = new MusicItemInfo();
            item.ytVideoId = song.id;
            // The song id fills the watch-URL format, and the same id is kept as the video id.
            item.sourceWebsiteUrl = String.format(UrlConfig.getWatchUrlFormat(), song.id);
            // The song title serves as both title and track.
            item.title = item.track = song.title;
            item.artist = song.artist;
            item.poster = song.poster;
            item.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
            items.add(item);
        }
        return items;
    }

    @Override
    public List<MusicItemInfo> loadMixQueue() {
        // The mix queue is always empty here.
        return new ArrayList<>();
    }

    @Override
    public boolean supportMixMusic() {
        return true;
    }

    @Override
    public String getUniqueId() {
        // For radioAction "abc" this gives "radio_abc", so two sources built for the same radio
        // share an id.
        return "radio_" + radioAction;
    }
}
