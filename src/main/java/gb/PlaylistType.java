package gb;

import playlist.PlaylistInfo;

/** The built-in playlists of the library; the same values as PlaylistInfo's types. */
public final class PlaylistType {
    public static final int NORMAL = PlaylistInfo.TYPE_PLAYLIST;
    public static final int FAVORITE_MUSIC = PlaylistInfo.TYPE_FAVORITE_MUSIC;
    public static final int OFFLINE_MUSIC = PlaylistInfo.TYPE_OFFLINE_MUSIC;
    public static final int MOST_PLAYED = PlaylistInfo.TYPE_MOST_PLAYED;

    private PlaylistType() {
    }
}
