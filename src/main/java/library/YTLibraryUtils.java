package library;

import android.content.Context;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.app.youtube.api.util.YTAccountUtil;

/**
 * The signed-in YouTube account's library.
 */
public final class YTLibraryUtils {
    private YTLibraryUtils() {
    }

    /**
     * Signed out there is no library to change. The YouTube data client changes the library only
     * with the item's own action parameters, which a bare id does not carry.
     */
    public static void removeVideo(Context context, String videoId) {
        if (!YTAccountUtil.isLoggedIn()) {
            return;
        }
        SLogger.d("[YTLibrary] no action parameters to remove " + videoId);
    }
}
