/*
 * Names the music item table and its provider address, which is built once from the app context
 * when the class first loads.
 */
package com.torlabex.download.engine.db;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The music item table of DownloadProvider.
 */
public final class MusicItemContract {
    public static final String TABLE = "music_item";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);

    private MusicItemContract() {
    }
}
