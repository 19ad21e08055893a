package com.galvalia.music.base.util;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks around the music player: whether the playback lock screen is on, whether an action
 * needs a signed-in account, and a list cut used when handing items to another screen.
 */
public final class PlaybackLockChecker {
    /**
     * The setting of the playback lock screen; on until the user turns it off.
     */
    public static final String KEY_PLAYBACK_LOCK = "key_playback_lock_enabled";

    private PlaybackLockChecker() {
    }

    public static boolean isEnabled(Context context) {
        return SharePreferenceManager.getBoolean(KEY_PLAYBACK_LOCK, true);
    }

    /**
     * Whether the screen locks over playback: the same setting as isEnabled.
     */
    public static boolean isLocked(Context context) {
        return isEnabled(context);
    }

    /**
     * Likes are kept with the account, so liking always needs a signed-in account.
     */
    public static boolean checkLoginRequired(Context context) {
        return true;
    }

    /**
     * A copy of at most the first count items; a null list gives an empty one.
     */
    public static <T> List<T> takeItems(List<T> items, int count) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (int i = 0; i < items.size() && i < count; i++) {
            result.add(items.get(i));
        }
        return result;
    }
}
