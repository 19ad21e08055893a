package com.galvalia.app.youtube.api.request;

/**
 * The YouTube endpoints the screens post to, each a format taking the API key where it has one.
 * Their text is hidden in this version and stays empty, as in YTDataHelper.
 */
public final class YTApiEndpoints {
    public static final String BROWSE_URL = "";
    public static final String CHANNEL_URL = "";
    public static final String CHANNEL_ABOUT_URL = "";
    public static final String CHANNEL_DATA_URL = "";
    public static final String LIKE_URL = "";
    public static final String REMOVE_LIKE_URL = "";
    public static final String DELETE_PLAYLIST_URL = "";

    private YTApiEndpoints() {
    }
}
