package com.torlabex.download.engine.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Writes downloaded files into the library of the app with the given package (its provider's
 * authority).
 */
public final class DownloadProviderDao {
    private DownloadProviderDao() {
    }

    public static Uri insert(Context context, String packageName, DownloadProviderInfo info) {
        ContentValues values = new ContentValues();
        values.put("title", info.title);
        values.put("track", info.title);
        values.put("source_website_url", info.sourceWebsiteUrl);
        values.put("yt_video_id", info.ytVideoId);
        values.put("file_path", info.filePath);
        values.put("poster", info.poster);
        values.put("size", info.size);
        values.put("media_type", info.mediaType);
        values.put("download_type", info.downloadType);
        values.put("create_time", info.createTime);
        Uri uri = Uri.parse("content://" + packageName + "/" + MusicItemContract.TABLE);
        // The song's other rows (a liked song) get the file too, so they count as local files.
        ContentValues file = new ContentValues();
        file.put("file_path", info.filePath);
        context.getContentResolver().update(uri, file, "source_website_url=?", new String[]{String.valueOf(info.sourceWebsiteUrl)});
        return context.getContentResolver().insert(uri, values);
    }
}
