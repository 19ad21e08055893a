package history;

import android.content.ContentValues;
import android.content.Context;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Recent items are the library rows with the newest update_time; choosing an item makes it the
 * most recent.
 */
public final class RecentItemHelper {
    private RecentItemHelper() {
    }

    public static void recordSelection(Context context, MusicItemInfo item) {
        if (item == null || item.id <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("update_time", now);
        if (DownloadMusicQuery.updateById(context.getApplicationContext(), item.id, values) > 0) {
            item.updateTime = now;
        }
    }
}
