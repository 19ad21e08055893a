package likes;

import android.content.Context;

import com.galvalia.music.base.util.LikeUtils;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * The liked-songs store under another name; see LikeUtils.
 */
public final class MusicLikeUtils {
    private MusicLikeUtils() {
    }

    public static boolean isLiked(Context context, MusicItemInfo item) {
        return LikeUtils.isLiked(context, item);
    }
}
