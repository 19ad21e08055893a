package unnamed;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

/**
 * Whether an item is liked, that is, in the favorites playlist.
 */
public final class LikeStatusHelper {
    private LikeStatusHelper() {
    }

    public static boolean isLiked(Context context, MusicItemInfo item) {
        return MusicLibraryUtil.isInPlaylist(context, PlayListInfo.FAVORITE_PLAYLIST_ID, item);
    }
}
