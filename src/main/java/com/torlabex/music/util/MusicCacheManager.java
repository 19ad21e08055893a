package com.torlabex.music.util;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The music backup's local state: the hashes of what was last uploaded and the last backup time.
 */
public final class MusicCacheManager {
    private MusicCacheManager() {
    }

    /** Forgets what was uploaded, so the next backup uploads everything again. */
    public static void clear() {
        SharePreferenceManager.clear(Framework.getContext(), "music_backup");
    }
}
