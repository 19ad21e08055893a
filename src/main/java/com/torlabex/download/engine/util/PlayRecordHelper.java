/*
 * Stores each setting in SharePreferenceManager under a prefix plus the key that keyOf derives
 * from the item. Every getter and setter therefore depends on keyOf giving the same key for the
 * same item. When keyOf gives null, the setters do nothing and the getters return their defaults.
 * Because the id is preferred, values saved before an item had an id stay under its address key
 * and are not found once it has one.
 */
package com.torlabex.download.engine.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * What the player remembers per item: the position reached, the speed, the aspect ratio, the
 * decoder asked for, and items that must not play. Items are told apart by their id, else their
 * source address or video id.
 */
public final class PlayRecordHelper {
    private PlayRecordHelper() {
    }

    private static String keyOf(MusicItemInfo item) {
        if (item == null) {
            return null;
        }
        // The first match wins: id, then source address, then video id, then local path. For
        // example, an item with id 0 and address "a" gets "url_a", so its position is stored as
        // "play_pos_url_a".
        if (item.id > 0) {
            return "id_" + item.id;
        }
        if (!TextUtils.isEmpty(item.sourceWebsiteUrl)) {
            return "url_" + item.sourceWebsiteUrl;
        }
        if (!TextUtils.isEmpty(item.ytVideoId)) {
            return "yt_" + item.ytVideoId;
        }
        // Null when nothing identifies the item, which turns every call into a no-op or a default.
        return TextUtils.isEmpty(item.localFilePath) ? null : "file_" + item.localFilePath;
    }

    public static void savePosition(MusicItemInfo item, int position) {
        String key = keyOf(item);
        if (key != null) {
            // Negative positions are saved as 0.
            SharePreferenceManager.putInt("play_pos_" + key, Math.max(0, position));
        }
    }

    public static int getPosition(MusicItemInfo item) {
        String key = keyOf(item);
        // 0 when the item has no key or no saved position.
        return key == null ? 0 : SharePreferenceManager.getInt("play_pos_" + key, 0);
    }

    public static void clearPosition(MusicItemInfo item) {
        String key = keyOf(item);
        if (key != null) {
            SharePreferenceManager.remove("play_pos_" + key);
        }
    }

    public static void saveSpeed(MusicItemInfo item, float speed) {
        String key = keyOf(item);
        if (key != null) {
            // Speed is saved as text and parsed back by getSpeed.
            SharePreferenceManager.putString("play_speed_" + key, String.valueOf(speed));
        }
    }

    /**
     * 1.0 when no speed was saved.
     */
    public static float getSpeed(MusicItemInfo item) {
        String key = keyOf(item);
        String value = key == null ? null : SharePreferenceManager.getString("play_speed_" + key, null);
        try {
            // A stored value that does not parse as a float also reads as 1.0.
            return TextUtils.isEmpty(value) ? 1.0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 1.0f;
        }
    }

    public static void saveAspectRatio(MusicItemInfo item, AspectRatio ratio) {
        String key = keyOf(item);
        if (key != null && ratio != null) {
            // Stored by enum name so that getAspectRatio can read it back with valueOf. A null
            // ratio saves nothing.
            SharePreferenceManager.putString("play_ratio_" + key, ratio.name());
        }
    }

    /**
     * FIT_PARENT when none was saved.
     */
    public static AspectRatio getAspectRatio(MusicItemInfo item) {
        String key = keyOf(item);
        String value = key == null ? null : SharePreferenceManager.getString("play_ratio_" + key, null);
        try {
            // A stored name that matches no AspectRatio constant falls back to FIT_PARENT instead
            // of throwing.
            return TextUtils.isEmpty(value) ? AspectRatio.AspectRatio_FIT_PARENT : AspectRatio.valueOf(value);
        } catch (IllegalArgumentException e) {
            return AspectRatio.AspectRatio_FIT_PARENT;
        }
    }

    public static void setPreferVlc(MusicItemInfo item, boolean preferVlc) {
        String key = keyOf(item);
        if (key != null) {
            SharePreferenceManager.putBoolean("play_vlc_" + key, preferVlc);
        }
    }

    public static boolean isPreferVlc(MusicItemInfo item) {
        String key = keyOf(item);
        // False unless set to true; CodecUtils.shouldUseVlc reads this flag.
        return key != null && SharePreferenceManager.getBoolean("play_vlc_" + key, false);
    }

    /**
     * Marks an item that must not play, e.g. one whose file the decoders cannot open.
     */
    public static void setBlocked(MusicItemInfo item, boolean blocked) {
        String key = keyOf(item);
        if (key != null) {
            SharePreferenceManager.putBoolean("play_blocked_" + key, blocked);
        }
    }

    public static boolean isBlocked(MusicItemInfo item) {
        String key = keyOf(item);
        // Items never marked are not blocked.
        return key != null && SharePreferenceManager.getBoolean("play_blocked_" + key, false);
    }

    /**
     * Where the item's outro starts (ms), 0 when unknown. The movie database service sets it.
     */
    public static int getOutroTime(Context context, MusicItemInfo item) {
        String key = keyOf(item);
        // Read under the same item key with the play_outro_ prefix; 0 when the item has no key.
        return key == null ? 0 : SharePreferenceManager.getInt("play_outro_" + key, 0);
    }
}
