package com.torlabex.download.engine.db;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The subtitle table of DownloadProvider: subtitle files linked to media items.
 */
public final class SubtitleTable {
    public static final String TABLE = "subtitle";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);
    public static final String[] PROJECTION = {"_id", "media_item_id", "media_source_id", "src", "format",
            "is_image", "is_self_show", "is_visible", "time_delay"};

    private SubtitleTable() {
    }
}
