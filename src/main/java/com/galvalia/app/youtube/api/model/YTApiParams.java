package com.galvalia.app.youtube.api.model;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.KeyValueStore;

/**
 * The client parameters of the YouTube requests, kept as JSON under "key_yt_api_params" by whoever
 * fetches them; empty until then. The search filter parameters are remote settings.
 */
public class YTApiParams {
    public String apiKey;
    public String clientName;
    public String clientVersion;
    public String idToken;
    public String searchMusicParams;

    public static YTApiParams get() {
        YTApiParams params = null;
        try {
            params = KeyValueStore.getInstance().getObject("key_yt_api_params", YTApiParams.class);
        } catch (Exception e) {
            // unreadable params count as none
        }
        return params == null ? new YTApiParams() : params;
    }

    public String getApiKey() {
        return apiKey == null ? "" : apiKey;
    }

    public String getClientName() {
        return clientName == null ? "" : clientName;
    }

    public String getClientVersion() {
        return clientVersion == null ? "" : clientVersion;
    }

    public String getSearchMusicParams() {
        return TextUtils.isEmpty(searchMusicParams) ? "" : searchMusicParams;
    }

    public static String getSearchPlaylistParams() {
        return config.RemoteConfig.getString(null, "", "yt_request", "search_playlist_params");
    }

    public static String getSearchChannelParams() {
        return config.RemoteConfig.getString(null, "", "yt_request", "search_channel_params");
    }
}
