package media;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;

import history.RecentItemHelper;

/**
 * Recent items under this name; see history.RecentItemHelper.
 */
public final class RecentItemsManager {
    private RecentItemsManager() {
    }

    /** Makes item the most recent one. */
    public static void saveRecent(Context context, MusicItemInfo item, boolean notifyChange) {
        RecentItemHelper.recordSelection(context, item);
    }
}
