/*
 * Queries library items of the given media type that have a non-empty file path, deletes the row
 * of each whose file no longer exists, and logs how many rows were removed. All of it runs on the
 * calling thread.
 */
package scan;

import android.content.Context;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;

/**
 * Removes from the library the local items of one media type whose file is gone.
 */
public final class ScanFolderCleaner {
    private ScanFolderCleaner() {
    }

    public static void clean(Context context, int mediaType) {
        int removed = 0;
        for (MusicItemInfo item : DownloadMusicQuery.queryMusicItems(context, "media_type=? AND file_path IS NOT NULL AND file_path<>''",
                new String[]{String.valueOf(mediaType)})) {
            if (!new File(item.localFilePath).exists()) {
                // Adds the count the resolver reports as deleted, so an id that is already gone
                // adds zero.
                removed += context.getContentResolver().delete(MusicItemContract.CONTENT_URI, "_id=?", new String[]{String.valueOf(item.id)});
            }
        }
        SLogger.d("clean scan folders, mediaType: " + mediaType + ", removed: " + removed);
    }
}
