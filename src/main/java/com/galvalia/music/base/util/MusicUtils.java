package com.galvalia.music.base.util;

import android.content.Context;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The music section is blocked when the app's config turns the music library off.
 */
public final class MusicUtils {
    private MusicUtils() {
    }

    public static boolean isBlocked(Context context) {
        return !Framework.getConfig().supportMusicLibrary();
    }
}
