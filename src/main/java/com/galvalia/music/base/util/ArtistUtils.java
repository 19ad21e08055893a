package com.galvalia.music.base.util;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.ui.MusicSearchActivity;
import com.torlabex.download.engine.db.ArtistInfo;

/**
 * Opens an artist: the online music search on its artist tab, for the artist's name.
 */
public final class ArtistUtils {
    /** The artist tab of the music search. */
    private static final int ARTIST_TAB = 5;

    private ArtistUtils() {
    }

    public static void openArtist(Context context, ArtistInfo artistInfo) {
        Intent intent = new Intent(context, MusicSearchActivity.class);
        intent.putExtra("keyword", artistInfo.name);
        intent.putExtra("targetIndex", ARTIST_TAB);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
