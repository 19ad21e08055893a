package db;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * The library's rows of songs on the device.
 */
public final class LocalMusicUtils {
    private LocalMusicUtils() {
    }

    /** Removes every row of the song's file, in whichever playlist it stands. */
    public static void deleteItem(Context context, MusicItemInfo item) {
        context.getContentResolver().delete(MusicItemContract.CONTENT_URI, "_id=? OR file_path=?",
                new String[]{String.valueOf(item.id), String.valueOf(item.getLocalFilePath())});
    }
}
