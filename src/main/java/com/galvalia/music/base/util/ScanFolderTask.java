/*
 * Walks each scan folder for the given media type recursively, keeps files whose extension is in
 * that type's list, and inserts a library row for each path not yet present. It then logs how many
 * rows were added. The folders come from MusicScanFolderHelper; each matching file costs one path
 * query and at most one insert, and the task posts no result.
 */
package com.galvalia.music.base.util;

import android.content.ContentValues;
import android.content.Context;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Adds the media files of one type found in the scan folders (and their sub-folders) to the
 * library; files already in it are skipped.
 */
class ScanFolderTask implements Runnable {
    private static final List<String> MUSIC_EXTENSIONS = Arrays.asList("mp3", "m4a", "aac", "flac", "wav", "ogg", "opus");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "webm", "3gp", "avi", "mov");

    private final Context mContext;
    private final int mMediaType;

    ScanFolderTask(Context context, int mediaType) {
        // The application context is held, so the task does not keep an activity alive while it
        // runs.
        mContext = context.getApplicationContext();
        mMediaType = mediaType;
    }

    @Override
    public void run() {
        Set<String> folders = MusicScanFolderHelper.getScanFolders(mContext, mMediaType);
        int added = 0;
        for (String folder : folders) {
            added += scan(new File(folder));
        }
        SLogger.d("scan folders completed, mediaType: " + mMediaType + ", added: " + added);
    }

    private int scan(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, or for a path that is a file;
        // that case counts as nothing added.
        if (files == null) {
            return 0;
        }
        int added = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                added += scan(file);
            } else if (isMedia(file) && add(file)) {
                added++;
            }
        }
        return added;
    }

    private boolean isMedia(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Only the text after the last dot counts, lower-cased with a fixed locale, so
        // 'Song.Live.MP3' gives 'mp3'; a name without a dot has already been rejected.
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        // Any media type other than music uses the video list.
        return (mMediaType == MusicItemInfo.MEDIA_TYPE_MUSIC ? MUSIC_EXTENSIONS : VIDEO_EXTENSIONS).contains(ext);
    }

    private boolean add(File file) {
        String path = file.getAbsolutePath();
        // A row with the same absolute path, in any playlist, blocks the insert.
        if (!DownloadMusicQuery.queryMusicItems(mContext, "file_path=?", new String[]{path}).isEmpty()) {
            return false;
        }
        String name = file.getName();
        // isMedia has already required a dot, so the index is never -1 here; 'a.b.mp3' gives the
        // title 'a.b'.
        String title = name.substring(0, name.lastIndexOf('.'));
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("media_type", mMediaType);
        values.put("title", title);
        values.put("track", title);
        values.put("file_path", path);
        values.put("folder", file.getParent());
        values.put("size", file.length());
        values.put("create_time", now);
        // create_time records when the row was added, while create_time_1 holds the file's own
        // modification time.
        values.put("create_time_1", file.lastModified());
        values.put("update_time", now);
        mContext.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        return true;
    }
}
