package com.galvalia.app.youtube.api.model;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.KeyValueStore;

/**
 * The client parameters of the YouTube Music requests, kept as JSON under "key_ytm_api_params"
 * by whoever fetches them. Without them the music requests are not available.
 */
public class YTMApiParams {
    public String apiKey;
    public String clientName;
    public String clientVersion;

    public static YTMApiParams get() {
        YTMApiParams params = null;
        try {
            params = KeyValueStore.getInstance().getObject("key_ytm_api_params", YTMApiParams.class);
        } catch (Exception e) {
            // unreadable params count as none
        }
        return params == null ? new YTMApiParams() : params;
    }

    public boolean isAvailable() {
        return !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(clientVersion);
    }
}
