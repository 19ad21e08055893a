/*
 * Searches the downloaded-music database for music items that match a query, then copies each
 * match's fields into a TSongInfo.
 */
package local;

import com.dalmelia.lib.uitls.AppHolder;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's songs as catalogue songs, so a search can show them before asking the server.
 */
public final class LocalSongs {
    private LocalSongs() {
    }

    /**
     * Library songs whose title, track or singer contains the query, ignoring case.
     */
    public static List<TSongInfo> findSongs(String query) {
        // The query is lowercased here and the columns are lowercased with lower() in SQL, so case
        // does not matter. For example, "Love" becomes %love%. A null query throws
        // NullPointerException.
        String like = "%" + query.toLowerCase() + "%";
        // The query goes in as bound arguments, once for each of the three columns. The first
        // argument limits the rows to the music media type.
        List<MusicItemInfo> items = DownloadMusicQuery.queryMusicItems(AppHolder.getContext(),
                "media_type=? AND (lower(title) LIKE ? OR lower(track) LIKE ? OR lower(singer) LIKE ?)",
                new String[]{String.valueOf(MusicItemInfo.MEDIA_TYPE_MUSIC), like, like, like});
        List<TSongInfo> songs = new ArrayList<>();
        for (MusicItemInfo item : items) {
            TSongInfo song = new TSongInfo();
            song.trackName = item.getTrack();
            song.artistName = item.getArtist();
            song.albumName = item.albumName;
            song.artworkUrl = item.getPosterUrl();
            song.ytVideoId = item.ytVideoId;
            song.isrc = item.isrc;
            song.thirdTrackId = item.thirdTrackId;
            // Fields not set here keep TSongInfo's defaults.
            song.durationInMillis = item.getDurationOfMilliseconds();
            songs.add(song);
        }
        return songs;
    }
}
