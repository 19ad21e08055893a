package com.galvalia.app.youtube.api.request;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.torlabex.download.engine.subtitle.YTSubtitle;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Gets the subtitle tracks of a video; an empty list when there are none or the request fails.
     */
    public interface SubtitleCallback {
        void onResult(List<YTSubtitle> subtitles);
    }

    private YTApiEndpoints() {
    }

    public static void fetchPlaylistVideos(YTPlaylist playlist, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.loadPlaylistItems(playlist, pageInfo, listener);
    }

    public static void fetchPlaylistItems(YTPlaylist playlist, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.loadPlaylistItems(playlist, pageInfo, listener);
    }

    public static void requestRelated(YTItem item, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.loadRelatedVideos(item, pageInfo, listener);
    }

    public static void requestSubtitles(String videoId, SubtitleCallback callback) {
        YTDataHelper.loadSubtitlesForId(videoId, new YTReqListener<List<YTSubtitle>>() {
            @Override
            public void onSuccess(List<YTSubtitle> subtitles) {
                callback.onResult(subtitles);
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                callback.onResult(new ArrayList<>());
            }
        });
    }
}
