/*
 * Supplies the sync engine with the ringtone group's settings and local data: the sub type "item",
 * the ringtone table's content URI, RingtoneSyncInfo as the record class, and a snapshot of the
 * table's rows. loadLocalRecords reads every row through the content resolver, copies its columns
 * into a MusicRingtone and wraps each one in a RingtoneSyncInfo, so the records it returns match
 * the class getRecordClass names.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galvalia.ringtone.mode.MusicRingtone;
import com.torlabex.music.sync.RingtoneSyncInfo;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

/** The "ringtone" sync group: the rows of the ringtone table with their audio files. */
public class RingtoneSyncSource implements SyncManager.SyncSource {
    /**
     * Group key of this source, the same string as the ringtone table's name.
     */
    public static final String GROUP = "ringtone";

    @Override
    public String getSubType() {
        return "item";
    }

    @Override
    public Uri getContentUri() {
        return RingtoneContentUris.CONTENT_URI;
    }

    @Override
    public Class<? extends AbsSyncInfo> getRecordClass() {
        return RingtoneSyncInfo.class;
    }

    @Override
    public List<? extends AbsSyncInfo> loadLocalRecords(Context context) {
        List<RingtoneSyncInfo> records = new ArrayList<>();
        // A null projection reads all columns; try-with-resources closes the cursor, and a null
        // cursor yields an empty list instead of an exception.
        try (Cursor c = context.getContentResolver().query(RingtoneContentUris.CONTENT_URI, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                MusicRingtone ringtone = new MusicRingtone();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a table lacking any of these seven columns fails the whole load; update_time
                // and syn_status are not copied.
                ringtone.trackName = c.getString(c.getColumnIndexOrThrow("name"));
                ringtone.artist = c.getString(c.getColumnIndexOrThrow("artist"));
                ringtone.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
                ringtone.cover = c.getString(c.getColumnIndexOrThrow("cover"));
                ringtone.path = c.getString(c.getColumnIndexOrThrow("path"));
                ringtone.uniqueId = c.getString(c.getColumnIndexOrThrow("unique_id"));
                ringtone.lastModifyTime = c.getLong(c.getColumnIndexOrThrow("last_modify_time"));
                records.add(new RingtoneSyncInfo(ringtone));
            }
        }
        return records;
    }
}
