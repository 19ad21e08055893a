/*
 * Builds and sends requests to YouTube's web endpoints for browsing, search, channels, playlists,
 * likes and subtitles, and hands each response to a listener. Most calls fill an argument map and
 * POST it to an endpoint template formatted with the API key from YTApiParams, or GET a page with
 * client-identity headers, passing a parser object chosen per call along with the listener. Paged
 * calls take a PageInfo: null means the first page, built from a query, browse id or video id,
 * while a non-null one sends only its continuation token. Subtitles are the only results kept
 * locally: CacheStore is checked before the network and filled after a successful download.
 */
package com.galvalia.app.youtube.api.request;

import android.text.TextUtils;

import b6.ActionResponseParser;
import b6.BrowseContinuationParser;
import b6.BrowseFeedParser;
import b6.ChannelContinuationParser;
import b6.ChannelHomeParser;
import b6.ChannelParser;
import b6.ChannelSearchParser;
import b6.ChannelTabParser;
import b6.ChannelVideosParser;
import b6.CloudSyncConfig;
import b6.ContentLoader;
import b6.ContinuationParser;
import b6.ExploreParser;
import b6.LibraryParser;
import b6.MusicSearchParser;
import b6.PlaylistParser;
import b6.RelatedVideosParser;
import b6.SearchWithHeadersParser;
import b6.SubtitleParser;
import b6.VideosFeedParser;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.util.YTApiRequests;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.subtitle.YTSubtitle;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.CacheStore;
import com.dalmelia.lib.uitls.DecodeUtil;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.NetUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pj.ShortcutIdProvider;

/**
 * Static-only helper; the abstract modifier keeps it from being instantiated, and it holds no
 * mutable state, so each call is independent apart from the subtitle cache and the shared
 * YTApiParams singleton.
 */
public abstract class YTDataHelper {

    /**
     * Endpoint templates are decoded once at class load; those used below with the API key take it
     * as their single format argument, while the channel, playlist and tab templates take a path,
     * id or params instead.
     */
    private static final String BROWSE_URL = new String(DecodeUtil.decode(""));
    private static final String CONTINUATION_URL = new String(DecodeUtil.decode(""));
    private static final String CHANNEL_URL = new String(DecodeUtil.decode(""));
    private static final String NEXT_URL = new String(DecodeUtil.decode(""));
    private static final String RELATED_URL = new String(DecodeUtil.decode(""));

    private static final String CHANNEL_HOME_URL = new String(DecodeUtil.decode(""));
    private static final String CHANNEL_VIDEOS_URL = new String(DecodeUtil.decode(""));

    public static final String PLAYER_URL = new String(DecodeUtil.decode(""));

    public static final String CHANNEL_TAB_URL = new String(DecodeUtil.decode(""));

    public static final String SEARCH_URL = new String(DecodeUtil.decode(""));
    public static final String SEARCH_HEADERS_URL = new String(DecodeUtil.decode(""));

    public static final String PLAYLIST_BROWSE_URL = new String(DecodeUtil.decode(""));

    public static final String LIKE_URL = new String(DecodeUtil.decode(""));
    public static final String PLAYLIST_CREATE_URL = new String(DecodeUtil.decode(""));
    public static final String REMOVE_LIKE_URL = new String(DecodeUtil.decode(""));

    public static final String SUBSCRIBE_URL = new String(DecodeUtil.decode(""));

    public static final String SHORTS_URL = new String(DecodeUtil.decode(""));

    public static final String PLAYLIST_EDIT_URL = new String(DecodeUtil.decode(""));

    public static final String DELETE_PLAYLIST_URL = new String(DecodeUtil.decode(""));

    public static final String PLAYLIST_INFO_URL = new String(DecodeUtil.decode(""));

    public static final String PLAYER_CONFIG_URL = new String(DecodeUtil.decode(""));

    public static final String FEEDBACK_URL = new String(DecodeUtil.decode(""));

    public static final String SETTINGS_URL = new String(DecodeUtil.decode(""));

    /**
     * Playlist search: the first page sends the query with the playlist filter params from
     * YTApiParams, later pages send only the continuation, and ContentLoader receives the search
     * response.
     */
    public static void searchPlaylists(String query, YTPageData.PageInfo pi, YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("query", query);
            args.put("params", YTApiParams.getSearchPlaylistParams());
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(SEARCH_URL, YTApiParams.get().getApiKey()), args, listener, new ContentLoader());
    }

    /**
     * Cache-first subtitle fetch: a non-empty cached list is delivered immediately and no request
     * is made; an empty, missing or unreadable entry falls through to a GET of the subtitle URL.
     */
    public static void loadSubtitles(String subtitleUrl, YTReqListener listener) {
        String key = getSubtitleCacheKey(subtitleUrl);
        try {
            // The generic list type lets CacheStore rebuild a List of YTSubtitle from the JSON
            // that cacheSubtitles stored under the same key.
            Type type = new TypeToken<List<YTSubtitle>>() {
            }.getType();
            List listResult = (List) CacheStore.getInstance().get(key, type);
            if (!CollectionUtils.isEmpty(listResult)) {
                listener.onSuccess(listResult);
                return;
            }
        } catch (Exception e) {
            // A failed read drops the entry so the next call does not fail on it again, and
            // execution continues to the network request.
            CacheStore.getInstance().remove(key);
            SLogger.e("request subtitle from cache error", e);
        }

        YTApiRequests.get(subtitleUrl, null, new YTReqListener() {
            // Not an override; it exists only to give the raw result a List type, and it notifies
            // the caller before caching so caching cost or failure cannot delay delivery.
            public void handleSuccess(List subtitles) {
                listener.onSuccess(subtitles);
                YTDataHelper.cacheSubtitles(subtitleUrl, subtitles);
            }

            @Override
            public void onError(String url, int errCode, String msg) {
                listener.onError(url, errCode, msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast assumes SubtitleParser yields a List; any other type would throw
                // ClassCastException here.
                handleSuccess((List) result);
            }
        }, new SubtitleParser());
    }

    /**
     * Builds the subtitle URL from a format string supplied by ShortcutIdProvider with the video
     * id as its argument, then reuses the cache-first path, so the cache key depends on the
     * formatted URL.
     */
    public static void loadSubtitlesForId(String videoId, YTReqListener listener) {
        String url = String.format(ShortcutIdProvider.getSubtitleUrlFormat(), videoId);
        loadSubtitles(url, listener);
    }

    /**
     * The first page is a plain GET of the explore page; continuation pages are POSTed to the
     * browse endpoint, and both use ExploreParser so callers get one result shape.
     */
    public static void loadExplore(YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi == null) {
            YTApiRequests.get("https://m.youtube.com/feed/explore"
                    , null, listener, new ExploreParser());
        } else {
            Map<String, Object> args = new HashMap<>();
            args.put("continuation", pi.continuation);
            YTApiRequests.post(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), args, listener, new ExploreParser());
        }
    }

    /**
     * Requires a non-empty continuation token; without one the listener gets error code -1 and no
     * request is sent.
     */
    public static void loadContinuationPage(YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi == null || TextUtils.isEmpty(pi.continuation)) {
            listener.onError(CONTINUATION_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("continuation", pi.continuation);
        YTApiRequests.post(String.format(CONTINUATION_URL, YTApiParams.get().getApiKey()), args, listener, new ContinuationParser());
    }

    /**
     * Adds a like using the server-issued params string for that action; both video id and params
     * must be non-empty or the listener gets error code -1.
     */
    public static void likeVideo(String vid, String params, YTReqListener listener) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(params)) {
            listener.onError(LIKE_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            // JSONObject.put declares a checked exception, hence the try; if it ever threw, args
            // could be sent without target or params.
            JSONObject target = new JSONObject();
            target.put("videoId", vid);
            args.put("target", target);
            args.put("params", params);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(LIKE_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Same body shape as likeVideo, posted to the remove-like endpoint; removeLikeParams from the
     * item's action data belong here.
     */
    public static void removeLike(String vid, String params, YTReqListener listener) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(params)) {
            listener.onError(LIKE_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            JSONObject target = new JSONObject();
            target.put("videoId", vid);
            args.put("target", target);
            args.put("params", params);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(REMOVE_LIKE_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Related videos: the first page sends the full video request arguments from buildVideoArgs,
     * later pages only the continuation; the item is handed to RelatedVideosParser.
     */
    public static void loadRelatedVideos(YTItem vi, YTPageData.PageInfo pi, YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.putAll(buildVideoArgs(vi.videoId));
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(CONTINUATION_URL, YTApiParams.get().getApiKey()), args, listener, new RelatedVideosParser(vi));
    }

    /**
     * Toggles the like state: liked true means the video is currently liked, so the like is
     * removed; false adds it. Both action params must be present even though only one is used per
     * call.
     */
    public static void setLiked(YTItem vi, boolean liked, YTReqListener listener) {
        // Short-circuit order matters: vi is tested for null before vi.action is read; a null
        // action would still throw.
        if (vi == null || TextUtils.isEmpty(vi.action.likeParams) || TextUtils.isEmpty(vi.action.removeLikeParams)) {
            listener.onError(LIKE_URL, -1, "invalid params");
            return;
        }

        YTReqListener wrapperListener = new YTReqListener() {
            public void handleSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                listener.onError(url, errCode, errMsg);
            }

            @Override
            public void onSuccess(Object result) {
                // The wrapper forwards results as a String, so ActionResponseParser's result must
                // be a String or this cast throws.
                handleSuccess((String) result);
            }
        };

        if (liked) {
            removeLike(vi.videoId, vi.action.removeLikeParams, wrapperListener);
        } else {
            likeVideo(vi.videoId, vi.action.likeParams, wrapperListener);
        }
    }

    /**
     * Caches downloaded subtitles only when the first subtitle URL carries an expire query
     * parameter; without it, or with an empty list, nothing is stored.
     */
    private static void cacheSubtitles(String subtitleUrl, List<YTSubtitle> subtitles) {
        boolean emptySubs = CollectionUtils.isEmpty(subtitles);
        if (!emptySubs) {
            Map<String, String> kv = NetUtil.parseQueryParams(subtitles.get(0).url);
            if (kv.containsKey("expire")) {
                try {
                    // expire is read as Unix seconds, converted to milliseconds, reduced by the
                    // current time and divided back to seconds; for example an expire 3600 seconds
                    // ahead yields 3600, which is passed as the lifetime.
                    long expire = (Long.parseLong(kv.get("expire")) * 1000L - System.currentTimeMillis()) / 1000L;
                    // Stored as Gson JSON so loadSubtitles can rebuild it with its TypeToken; a
                    // non-numeric expire makes parseLong throw and the entry is simply not cached.
                    CacheStore.getInstance().put(getSubtitleCacheKey(subtitleUrl), new Gson().toJson(subtitles), (int) expire);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Builds the arguments that identify a video request: the video id, content and racy checks
     * set false, autoplay navigation off, no captions, and a nested playbackContext; the caller
     * merges them with putAll.
     */
    private static Map buildVideoArgs(String videoId) {
        Map<String, Object> args = new HashMap<>();
        args.put("videoId", videoId);
        args.put("racyCheckOk", false);
        args.put("contentCheckOk", false);
        args.put("autonavState", "STATE_OFF");
        args.put("captionsRequested", false);

        try {
            JSONObject playbackContext = new JSONObject();
            playbackContext.put("vis", 0);
            playbackContext.put("lactMilliseconds", -1);
            args.put("playbackContext", playbackContext);
        } catch (Exception e) {
            // ignore
        }

        return args;
    }

    /**
     * The one key builder for both reading and writing the subtitle cache; changing the prefix or
     * scheme orphans existing entries.
     */
    private static String getSubtitleCacheKey(String subtitleUrl) {
        return JsonUtils.toKey("subtitle_" + subtitleUrl);
    }

    /**
     * Appends one video by sending a single ACTION_ADD_VIDEO entry in the actions array to the
     * playlist edit endpoint.
     */
    public static void addVideoToPlaylist(String vid, String playlistId, YTReqListener listener) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(playlistId)) {
            listener.onError(PLAYLIST_EDIT_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            JSONObject actions = new JSONObject();
            actions.put("action", "ACTION_ADD_VIDEO");
            actions.put("addedVideoId", vid);
            args.put("actions", new JSONArray().put(actions));
            args.put("playlistId", playlistId);
        } catch (Exception e) {
            //ignore
        }
        YTApiRequests.post(String.format(PLAYLIST_EDIT_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Saves a playlist to the library by posting a playlist target plus its server-issued params;
     * both must be non-empty.
     */
    public static void savePlaylist(String playlistId, String params, YTReqListener listener) {
        if (TextUtils.isEmpty(playlistId) || TextUtils.isEmpty(params)) {
            listener.onError(LIKE_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            JSONObject target = new JSONObject();
            target.put("playlistId", playlistId);
            args.put("target", target);
            args.put("params", params);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(LIKE_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * GETs the playlist page with the web client name and version headers; the identity token
     * header is added only when YTApiParams holds one, which is what ties the request to the
     * signed-in account.
     */
    public static void loadPlaylist(YTPlaylist playlist, YTReqListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-youtube-client-name",
                YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version",
                YTApiParams.get().getClientVersion());
        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token",
                    YTApiParams.get().idToken);
        }

        YTApiRequests.getWithHeaders(String.format(PLAYLIST_BROWSE_URL, playlist.playlistId),
                headers, null, listener, new PlaylistParser(playlist));
    }

    /**
     * Channel home GET: the Referer is the mobile site plus the given path, and the same path
     * fills the endpoint template.
     */
    public static void loadChannelHome(String path, YTReqListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer",
                String.format("https://m.youtube.com/%s", path));
        headers.put("x-youtube-client-name",
                YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version",
                YTApiParams.get().getClientVersion());

        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token",
                    YTApiParams.get().idToken);
        }
        YTApiRequests.getWithHeaders(String.format(CHANNEL_HOME_URL, path), headers, null, listener, new ChannelHomeParser());
    }

    /**
     * Same as loadChannelHome but paired with the channel videos template and ChannelVideosParser.
     */
    public static void loadChannelVideos(String path, YTReqListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer",
                String.format("https://m.youtube.com/%s", path));
        headers.put("x-youtube-client-name",
                YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version",
                YTApiParams.get().getClientVersion());

        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token",
                    YTApiParams.get().idToken);
        }
        YTApiRequests.getWithHeaders(String.format(CHANNEL_VIDEOS_URL, path), headers, null, listener, new ChannelVideosParser());
    }

    /**
     * GETs one channel tab; the params string is formatted straight into the template, so it must
     * already be in the form that URL expects.
     */
    public static void loadChannelTab(String params, YTReqListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-youtube-client-name",
                YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version",
                YTApiParams.get().getClientVersion());

        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token",
                    YTApiParams.get().idToken);
        }
        YTApiRequests.getWithHeaders(String.format(CHANNEL_TAB_URL, params), headers, null, listener, new ChannelTabParser());
    }

    /**
     * A channel with a browse id but no canonical base URL is fetched by POSTing the browse id;
     * every other channel is fetched by GET of its canonical base URL with client headers, and
     * both paths use ChannelParser.
     */
    public static void loadChannel(YTChannel channel, YTReqListener listener) {
        if (TextUtils.isEmpty(channel.getCanonicalBaseUrl()) && !TextUtils.isEmpty(channel.browseId)) {
            Map<String, Object> args = new HashMap<>();
            args.put("browseId", channel.browseId);
            YTApiRequests.post(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), args, listener, new ChannelParser());
            return;
        }

        String url = String.format(CHANNEL_URL, channel.getCanonicalBaseUrl());
        Map<String, String> headers = new HashMap<>();
        headers.put("x-youtube-client-name",
                YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version",
                YTApiParams.get().getClientVersion());
        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token",
                    YTApiParams.get().idToken);
        }

        YTApiRequests.getWithHeaders(url, headers, null, listener, new ChannelParser());
    }

    /**
     * Opens a browse page from a browse id plus params; path, browseId and params are all
     * required, and the path only sets the Referer.
     */
    public static void loadBrowsePage(String path, YTPageData.PageInfo pi, YTReqListener listener) {
        if (TextUtils.isEmpty(path) || pi == null
                || TextUtils.isEmpty(pi.browseId)
                || TextUtils.isEmpty(pi.params)) {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Referer",
                String.format("https://m.youtube.com/%s", path));
        Map<String, Object> args = new HashMap<>();
        args.put("browseId", pi.browseId);
        args.put("params", pi.params);

        YTApiRequests.postWithHeaders(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), headers, args, listener, new BrowseFeedParser());
    }

    /**
     * Browse feed paging: a continuation token wins when present, otherwise browseId and params
     * start the feed, and with neither the listener gets error code -1.
     */
    public static void loadBrowseFeed(String path, YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi == null || TextUtils.isEmpty(path)) {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer",
                String.format("https://m.youtube.com/%s", path));
        Map<String, Object> args = new HashMap<>();

        if (!TextUtils.isEmpty(pi.continuation)) {
            args.put("continuation", pi.continuation);
        } else if (!TextUtils.isEmpty(pi.browseId) && !TextUtils.isEmpty(pi.params)) {
            args.put("browseId", pi.browseId);
            args.put("params", pi.params);
        } else {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }

        YTApiRequests.postWithHeaders(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), headers, args, listener, new BrowseContinuationParser());
    }

    /**
     * Same branching as loadBrowseFeed, but the Referer points at the path's videos tab and
     * VideosFeedParser handles the response.
     */
    public static void loadVideosFeed(String path, YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi == null || TextUtils.isEmpty(path)) {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer",
                String.format("https://m.youtube.com/%s/videos", path));
        Map<String, Object> args = new HashMap<>();

        if (!TextUtils.isEmpty(pi.continuation)) {
            args.put("continuation", pi.continuation);
        } else if (!TextUtils.isEmpty(pi.browseId) && !TextUtils.isEmpty(pi.params)) {
            args.put("browseId", pi.browseId);
            args.put("params", pi.params);
        } else {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }
        YTApiRequests.postWithHeaders(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), headers, args, listener, new VideosFeedParser());

    }

    /**
     * Posts just the playlist id to the playlist info endpoint; an empty id is rejected before any
     * request.
     */
    public static void loadPlaylistInfo(String playlistId, YTReqListener listener) {
        if (TextUtils.isEmpty(playlistId)) {
            listener.onError(PLAYLIST_INFO_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("playlistId", playlistId);
        YTApiRequests.post(String.format(PLAYLIST_INFO_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Removes a video from the liked list by posting only a video target; no params string is
     * sent.
     */
    public static void removeVideoFromLiked(String vid, YTReqListener listener) {
        if (TextUtils.isEmpty(vid)) {
            listener.onError(DELETE_PLAYLIST_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            JSONObject target = new JSONObject();
            target.put("videoId", vid);
            args.put("target", target);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(DELETE_PLAYLIST_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * History paging: null starts from the history browse id, while a PageInfo must carry a
     * continuation or the call fails with -1.
     */
    public static void loadHistory(YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi != null && TextUtils.isEmpty(pi.continuation)) {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }

        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("browseId", "FEhistory");
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), args, listener, new VideosFeedParser());
    }

    /**
     * Channel continuation: without a PageInfo the channel id is passed through buildVideoArgs as
     * its videoId, otherwise only the continuation is sent.
     */
    public static void loadChannelContinuation(String channelId, YTPageData.PageInfo pi, YTReqListener listener) {
        // built but not sent; the request below goes without extra headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", String.format(ShortcutIdProvider.getRefererUrl(), channelId));

        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.putAll(buildVideoArgs(channelId));
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.postWithHeaders(String.format(CONTINUATION_URL, YTApiParams.get().getApiKey()), null, args, listener, new ChannelContinuationParser());
    }

    /**
     * Loads the signed-in library through the browse endpoint with its fixed browse id and no
     * extra headers.
     */
    public static void loadLibrary(YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        args.put("browseId", "FElibrary");
        YTApiRequests.postWithHeaders(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), null, args, listener, new LibraryParser());
    }

    /**
     * Playlist items: a PageInfo without a continuation is rejected first, then albums bypass
     * paging entirely and load through loadPlaylist, while other playlists POST their browse id or
     * continuation to the browse endpoint.
     */
    public static void loadPlaylistItems(YTPlaylist playlist, YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi != null && TextUtils.isEmpty(pi.continuation)) {
            listener.onError(BROWSE_URL, -1, "params is invalid");
            return;
        }

        if (playlist.isAlbum) {
            loadPlaylist(playlist, listener);
            return;
        }
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("browseId", playlist.getBrowseId());
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), args, listener, new CloudSyncConfig(playlist));
    }

    /**
     * Continuation for browse results posted to the browse endpoint rather than the continuation
     * endpoint used by loadContinuationPage; both use ContinuationParser.
     */
    public static void loadBrowseContinuation(YTPageData.PageInfo pi, YTReqListener listener) {
        if (pi == null || TextUtils.isEmpty(pi.continuation)) {
            listener.onError(CONTINUATION_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("continuation", pi.continuation);
        YTApiRequests.post(String.format(BROWSE_URL, YTApiParams.get().getApiKey()), args, listener, new ContinuationParser());
    }

    /**
     * The liked playlist is routed to removeVideoFromLiked before validation, so it needs no
     * params or playlist id; other playlists require video id, playlist id and params.
     */
    public static void removeVideoFromPlaylist(String videoId, YTPlaylist playlist, String params, YTReqListener listener) {
        if (playlist.isLikedPlaylist()) {
            removeVideoFromLiked(videoId, listener);
            return;
        }

        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(playlist.playlistId) || TextUtils.isEmpty(params)) {
            listener.onError(PLAYLIST_EDIT_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            // ACTION_REMOVE_VIDEO keys the entry by setVideoId, so the videoId argument must be
            // the playlist entry's set id for the edit to match.
            JSONObject action = new JSONObject();
            action.put("action", "ACTION_REMOVE_VIDEO");
            action.put("setVideoId", videoId);
            JSONArray actions = new JSONArray();
            actions.put(action);
            args.put("actions", actions);
            args.put("playlistId", playlist.playlistId);
            args.put("params", params);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(PLAYLIST_EDIT_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Deletes a playlist by posting its id as target with its params to the delete endpoint; both
     * values are required.
     */
    public static void removePlaylist(String playlistId, String params, YTReqListener listener) {
        if (TextUtils.isEmpty(playlistId) || TextUtils.isEmpty(params)) {
            listener.onError(DELETE_PLAYLIST_URL, -1, "invalid params");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        try {
            JSONObject target = new JSONObject();
            target.put("playlistId", playlistId);
            args.put("target", target);
            args.put("params", params);
        } catch (Exception e) {
            // ignore
        }
        YTApiRequests.post(String.format(DELETE_PLAYLIST_URL, YTApiParams.get().getApiKey()), args, listener, new ActionResponseParser());
    }

    /**
     * Search sent with a desktop browser User-Agent and with Referer and Origin taken from
     * ShortcutIdProvider; the caller supplies the filter params, which apply only on the first
     * page.
     */
    public static void searchWithClientHeaders(String query, String params, YTPageData.PageInfo pi, YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("query", query);
            args.put("params", params);
        } else {
            args.put("continuation", pi.continuation);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36)");
        headers.put("Referer",
                ShortcutIdProvider.getOriginUrl());
        headers.put("Origin",
                ShortcutIdProvider.getOriginUrl());
        YTApiRequests.postWithHeaders(String.format(SEARCH_HEADERS_URL, YTApiParams.get().getApiKey()), headers, args, listener, new SearchWithHeadersParser());
    }

    /**
     * Channel search: the first page uses the channel filter params from YTApiParams, later pages
     * only the continuation.
     */
    public static void searchChannels(String query, YTPageData.PageInfo pi, YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("query", query);
            args.put("params", YTApiParams.getSearchChannelParams());
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(SEARCH_URL, YTApiParams.get().getApiKey()), args, listener, new ChannelSearchParser());
    }

    /**
     * Music search: same paging as searchChannels, with the music filter params and
     * MusicSearchParser.
     */
    public static void searchMusic(String query, YTPageData.PageInfo pi, YTReqListener listener) {
        Map<String, Object> args = new HashMap<>();
        if (pi == null) {
            args.put("query", query);
            args.put("params", YTApiParams.get().getSearchMusicParams());
        } else {
            args.put("continuation", pi.continuation);
        }
        YTApiRequests.post(String.format(SEARCH_URL, YTApiParams.get().getApiKey()), args, listener, new MusicSearchParser());
    }
}
