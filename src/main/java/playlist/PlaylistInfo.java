package playlist;

import android.content.Context;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A list of library songs that a songs screen shows: a playlist of the playlist table (by id), or
 * one of the lists built from the library (by type).
 */
public class PlaylistInfo implements Serializable {
    /** Songs of the playlist with this id. */
    public static final int TYPE_PLAYLIST = 0;
    /** The liked songs (playlist id PlayListInfo.FAVORITE_PLAYLIST_ID). */
    public static final int TYPE_FAVORITE_MUSIC = 1;
    /** Songs with a file on this device. */
    public static final int TYPE_OFFLINE_MUSIC = 2;
    /** Songs played at least once, most played first. */
    public static final int TYPE_MOST_PLAYED = 3;

    public long id;
    public int type = TYPE_PLAYLIST;
    public String name;

    public PlaylistInfo() {
    }

    /** A playlist of the playlist table. */
    public static PlaylistInfo of(PlayListInfo playListInfo) {
        PlaylistInfo info = new PlaylistInfo();
        info.id = playListInfo.id;
        info.name = playListInfo.name;
        info.type = playListInfo.isFavorite() ? TYPE_FAVORITE_MUSIC : TYPE_PLAYLIST;
        return info;
    }

    /** The songs of this list, in its order. */
    public List<MusicItemInfo> loadSongs(Context context) {
        String music = "media_type=" + MusicItemInfo.MEDIA_TYPE_MUSIC;
        switch (type) {
            case TYPE_FAVORITE_MUSIC:
                return DownloadMusicQuery.queryMusicItems(context, "play_list_id=?",
                        new String[]{String.valueOf(PlayListInfo.FAVORITE_PLAYLIST_ID)});
            case TYPE_OFFLINE_MUSIC:
                return DownloadMusicQuery.queryMusicItems(context, music + " AND file_path IS NOT NULL AND file_path<>''", null);
            case TYPE_MOST_PLAYED:
                return db.MusicDb.queryMusicItemsOrdered(context, music + " AND play_count>0", null, "play_count DESC");
            default:
                return DownloadMusicQuery.queryMusicItems(context, "play_list_id=?", new String[]{String.valueOf(id)});
        }
    }
}
