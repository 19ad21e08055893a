package com.torlabex.download.engine.db;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The music link table of DownloadProvider: links of a song (music_unique_id) to another item.
 */
public final class MusicLinkTable {
    public static final String TABLE = "music_link";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);

    private MusicLinkTable() {
    }
}
