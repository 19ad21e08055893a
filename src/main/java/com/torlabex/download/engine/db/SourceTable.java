package com.torlabex.download.engine.db;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The source subtitle table of DownloadProvider: subtitle files found for a media source.
 */
public final class SourceTable {
    public static final String TABLE = "source_subtitle";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);
    public static final String[] PROJECTION = {"_id", "media_source_id", "file_path", "is_image"};

    private SourceTable() {
    }
}
