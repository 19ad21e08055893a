/*
 * Holds a sync record for one ringtone. The constructor copies the ringtone's metadata and, when
 * it has a local path, registers an upload of that file, keeping the returned cloud reference in
 * path. buildContentValues goes the other way: it registers a download of that reference and
 * stores the resulting local file's absolute path. The three overrides at the end supply the
 * download directory and the group and item-type labels that the base class uses.
 */
package com.torlabex.music.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galvalia.ringtone.mode.MusicRingtone;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageInfo;
import com.torlabex.whatsapp.sticker.sync.AbsFileSyncInfo;

import java.io.File;

import ringtone.RingtoneStorage;

@Keep
public class RingtoneSyncInfo extends AbsFileSyncInfo {
    public CloudStorageInfo path;
    public String trackName;
    public String artist;

    public String coverUrl;
    public int duration;

    public RingtoneSyncInfo() {
    }

    public RingtoneSyncInfo(MusicRingtone musicRingtone) {
        super(musicRingtone);
        this.trackName = musicRingtone.trackName;
        this.artist = musicRingtone.artist;
        this.duration = musicRingtone.duration;
        this.coverUrl = musicRingtone.cover;

        if (!TextUtils.isEmpty(musicRingtone.path)) {
            // path stays null when the ringtone has no local file, so nothing is uploaded.
            this.path = addUploadTask(new File(musicRingtone.path));
        }
    }

    @Override
    public ContentValues buildContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", trackName);
        contentValues.put("artist", artist);
        contentValues.put("duration", duration);
        contentValues.put("cover", coverUrl);
        // The update time is the moment the row is built, not the time carried by the record.
        contentValues.put("update_time", System.currentTimeMillis());
        if (path != null) {
            // The download is registered at the time the row is built, and the path column
            // receives the local path returned by addDownloadTask.
            contentValues.put("path", addDownloadTask(path).getAbsolutePath());
        }
        return contentValues;
    }

    @Override
    protected File getDownloadDir() {
        return RingtoneStorage.getRingtoneDir();
    }

    @Override
    protected String getSyncGroup() {
        return "ringtone";
    }

    @Override
    protected String getSyncItemType() {
        return "item";
    }

}
