package likes;

import android.content.Context;

import com.galvalia.music.base.util.LikeUtils;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Puts a song in or out of the liked songs; see LikeUtils.
 */
public final class PlaylistNavigator {
    private PlaylistNavigator() {
    }

    public static void setLiked(Context context, MusicItemInfo item, boolean liked) {
        LikeUtils.setLiked(context, item, liked);
    }
}
