/*
 * Removes a saved online playlist from the library by passing its browseId to LibraryHelper;
 * nothing else is touched.
 */
package com.galvalia.music.base.util;

import android.content.Context;

import com.galvalia.app.youtube.api.model.YTMPlaylist;

import unnamed.LibraryHelper;

/**
 * Saved online playlists of the library.
 */
public final class ThirdPlaylistUtils {
    private ThirdPlaylistUtils() {
    }

    public static void remove(Context context, YTMPlaylist playlist) {
        LibraryHelper.removeFromLibrary(context, playlist.browseId);
    }
}
