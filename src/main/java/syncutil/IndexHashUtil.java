package syncutil;

import com.dalmelia.lib.uitls.JsonUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Content hashes of the cloud index files: the MD5 of the list's JSON, so equal lists hash
 * alike.
 */
public final class IndexHashUtil {
    private IndexHashUtil() {
    }

    private static String hash(List<?> list) {
        return JsonUtils.md5(new Gson().toJson(list));
    }

    public static String songHash(List<?> songs) {
        return hash(songs);
    }

    public static String artistHash(List<?> artists) {
        return hash(artists);
    }

    public static String albumHash(List<?> albums) {
        return hash(albums);
    }

    public static String playlistHash(List<?> playlists) {
        return hash(playlists);
    }

    public static String songWrapperHash(List<?> songs) {
        return hash(songs);
    }
}
