package com.galvalia.music.base.thirdapi.apple;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.KeyValueStore;

import config.RemoteConfig;

/**
 * The developer token sent to Apple Music: the one kept from the setting "music"/"apple_token",
 * read again after clear (e.g. once the service refused it).
 */
public final class AppleTokenManager {
    private static final String KEY_TOKEN = "apple_music_token";

    private AppleTokenManager() {
    }

    public static String getToken() {
        String token = KeyValueStore.getInstance().getString(KEY_TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = RemoteConfig.getString(null, "", "music", "apple_token");
            KeyValueStore.getInstance().putString(KEY_TOKEN, token);
        }
        return token;
    }

    public static void clear() {
        KeyValueStore.getInstance().remove(KEY_TOKEN);
    }
}
