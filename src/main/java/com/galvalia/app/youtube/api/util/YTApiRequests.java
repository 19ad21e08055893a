/*
 * Every public request method ends in send, which resolves the address, adds the headers, makes a
 * POST when there is a JSON body and a GET otherwise, and enqueues the call on one shared client.
 * The parser turns the response text into a result on the network thread, and the listener is then
 * called on the main thread through a shared handler. POST bodies come from buildBody, which adds
 * the client context to the caller's arguments. The nested Parser offers helpers that find the
 * page JSON in a body, walk its renderer tree into YTItem, YTPlaylist, YTChannel and YTReelAnchor
 * objects, and wrap them in a YTPageData with the next-page token.
 */
package com.galvalia.app.youtube.api.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.galvalia.app.youtube.api.request.YTReqListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import config.RemoteConfig;
import http.HttpManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import parser.UrlParser;

/**
 * The YouTube data client: GETs and JSON POSTs whose response a parser turns into the result
 * that the listener gets on the main thread. A POST body carries the client context of
 * YTApiParams. Addresses follow the HTTP base address setting ("http"/"base_url"): a full address
 * moves to that server, and an address without a host (the endpoints hidden in this version are
 * empty) is taken relative to it. Without the setting such an address fails.
 */
public final class YTApiRequests {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every request so connections are reused; the timeouts make a stalled server end in
     * onFailure instead of leaving the listener waiting.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs its callbacks on worker threads; this handler moves every listener call made
     * from send onto the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private YTApiRequests() {
    }

    public static void get(String url, Map<String, String> headers, YTReqListener listener, Parser parser) {
        // A null body makes send issue a GET.
        send(url, headers, null, listener, parser);
    }

    /**
     * A GET; args, when given, become query parameters.
     */
    public static void getWithHeaders(String url, Map<String, String> headers, Map<String, Object> args,
                                      YTReqListener listener, Parser parser) {
        // Null or empty args leave url as it is. Otherwise each value goes through String.valueOf,
        // so a null value is sent as the text "null". A query already on url is kept, e.g. "x?a=1"
        // with {b: 2} gives "x?a=1&b=2".
        if (args != null && !args.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            url = builder.build().toString();
        }
        send(url, headers, null, listener, parser);
    }

    public static void post(String url, Map<String, Object> args, YTReqListener listener, Parser parser) {
        postWithHeaders(url, null, args, listener, parser);
    }

    public static void postWithHeaders(String url, Map<String, String> headers, Map<String, Object> args,
                                       YTReqListener listener, Parser parser) {
        JSONObject body;
        try {
            body = buildBody(args);
        } catch (JSONException e) {
            // This error reaches the listener at once on the caller's thread, not through the main
            // handler like the errors of send.
            listener.onError(url, -1, String.valueOf(e.getMessage()));
            return;
        }
        send(url, headers, body.toString(), listener, parser);
    }

    /**
     * The caller's args become top-level keys, and "context" is written last, so a caller's own
     * "context" key is replaced. The result looks like {...args, "context": {"client":
     * {"clientName": ..., "clientVersion": ...}}}.
     */
    private static JSONObject buildBody(Map<String, Object> args) throws JSONException {
        JSONObject body = new JSONObject();
        if (args != null) {
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        // The client name and version are read from YTApiParams at every POST.
        YTApiParams params = YTApiParams.get();
        JSONObject client = new JSONObject();
        client.put("clientName", params.getClientName());
        client.put("clientVersion", params.getClientVersion());
        body.put("context", new JSONObject().put("client", client));
        return body;
    }

    /**
     * Where a request for url goes; null when it has no server.
     */
    public static String resolveUrl(String url) {
        // A null url is treated as empty, which has no scheme and so falls through to the base
        // address.
        Uri uri = Uri.parse(url == null ? "" : url);
        // Only an address with both a scheme and a host counts as full. "//host/p" has no scheme
        // and "/p" has no host, so both are joined to the base as paths.
        if (uri.getScheme() != null && uri.getAuthority() != null) {
            return HttpManager.resolveUrl(url);
        }
        String base = RemoteConfig.getString(null, "", "http", "base_url");
        // Without a base address a relative path has no server, and send then reports "no
        // address".
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        String path = url == null ? "" : url;
        return base.endsWith("/") || path.startsWith("/") || path.isEmpty() ? base + path : base + "/" + path;
    }

    /**
     * Errors found before the call is made also go through deliverError, so on this path the
     * listener is always called on the main thread, with code -1 for errors that have no HTTP
     * status.
     */
    private static void send(String url, Map<String, String> headers, String jsonBody, YTReqListener listener, Parser parser) {
        String target = resolveUrl(url);
        if (target == null) {
            deliverError(listener, url, -1, "no address");
            return;
        }
        Request.Builder builder;
        // OkHttp throws IllegalArgumentException for a target it cannot parse as an http or https
        // address; catching it turns that into an error callback instead of a crash.
        try {
            builder = new Request.Builder().url(target);
        } catch (IllegalArgumentException e) {
            deliverError(listener, url, -1, "bad address: " + target);
            return;
        }
        // Entries with a null key or value are skipped; header() replaces any earlier value of the
        // same name.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        if (jsonBody != null) {
            builder.post(RequestBody.create(jsonBody, JSON));
        }
        // enqueue returns at once, and the methods below later run on an OkHttp dispatcher thread.
        sClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, timeouts and cancellations all report code -1.
                deliverError(listener, url, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every exit, including the early return for
                // an error status.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // For a non-2xx status the message is the raw response text, so the listener
                    // sees what the server sent back.
                    if (!response.isSuccessful()) {
                        deliverError(listener, url, response.code(), text);
                        return;
                    }
                    // Without a parser the raw text is the result. Parsing runs here, off the main
                    // thread, and only its result is posted.
                    Object result = parser == null ? text : parser.parse(text);
                    sMainHandler.post(() -> listener.onSuccess(result));
                } catch (Exception e) {
                    SLogger.e("[YTApiRequests] cannot read " + url, e);
                    deliverError(listener, url, response.code(), String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void deliverError(YTReqListener listener, String url, int code, String msg) {
        sMainHandler.post(() -> listener.onError(url, code, msg));
    }

    /**
     * Turns a response body into a result. The helpers read the renderers of a YouTube page.
     */
    public abstract static class Parser {
        /**
         * Runs on the network thread; anything it throws reaches the listener as onError.
         */
        public abstract Object parse(String body) throws Exception;

        /**
         * The JSON of a response: the body itself, or the page data a web page carries as
         * "ytInitialData = {...}".
         */
        protected static JSONObject json(String body) throws JSONException {
            int marker = body.indexOf("ytInitialData");
            // A body that starts with "{" is parsed as it is, even when "ytInitialData" appears
            // inside it. A body with no marker is also parsed directly, which throws for HTML.
            if (marker < 0 || body.trim().startsWith("{")) {
                return new JSONObject(body);
            }
            // The object starts at the first "{" after the marker, e.g. "var ytInitialData =
            // {...};" yields just "{...}". end is the exclusive end of that text, and a negative
            // end means no object was found.
            int start = body.indexOf('{', marker);
            int end = start < 0 ? -1 : UrlParser.objectEnd(body, start);
            if (end < 0) {
                throw new JSONException("no page data");
            }
            return new JSONObject(body.substring(start, end));
        }

        /**
         * Every object under the key anywhere in the tree, in document order.
         */
        protected static List<JSONObject> findAll(Object node, String key) {
            List<JSONObject> found = new ArrayList<>();
            collect(node, key, found);
            return found;
        }

        /**
         * A matching object is added but not searched further, so a deeper object under the same
         * key inside it is not found. Every other value, including arrays, is searched.
         */
        private static void collect(Object node, String key, List<JSONObject> found) {
            if (node instanceof JSONObject) {
                JSONObject object = (JSONObject) node;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    Object value = object.opt(k);
                    // A key whose value is not an object, e.g. an array, is not a match, but that
                    // value is still searched.
                    if (k.equals(key) && value instanceof JSONObject) {
                        found.add((JSONObject) value);
                    } else {
                        collect(value, key, found);
                    }
                }
            } else if (node instanceof JSONArray) {
                JSONArray array = (JSONArray) node;
                for (int i = 0; i < array.length(); i++) {
                    collect(array.opt(i), key, found);
                }
            }
        }

        protected static JSONObject first(Object node, String key) {
            // Walks the whole tree even though only the first match is used.
            List<JSONObject> found = findAll(node, key);
            return found.isEmpty() ? null : found.get(0);
        }

        /**
         * The text of a text object: its simpleText, or its runs joined.
         */
        protected static String text(JSONObject parent, String key) {
            // Falls through these cases in order: null parent gives null; a value that is not an
            // object is returned as a string, or null when the key is absent; then simpleText;
            // then the "text" of every run joined, e.g. [{"text":"1.2M"},{"text":" views"}] gives
            // "1.2M views"; and last the object's "content", or null.
            JSONObject object = parent == null ? null : parent.optJSONObject(key);
            if (object == null) {
                return parent == null || parent.opt(key) instanceof JSONObject ? null : parent.optString(key, null);
            }
            if (object.has("simpleText")) {
                return object.optString("simpleText");
            }
            JSONArray runs = object.optJSONArray("runs");
            if (runs == null) {
                return object.optString("content", null);
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < runs.length(); i++) {
                // A run that is not an object adds nothing.
                text.append(runs.optJSONObject(i) == null ? "" : runs.optJSONObject(i).optString("text"));
            }
            return text.toString();
        }

        /**
         * The last (largest) picture of a thumbnail list under the key.
         */
        protected static String thumbnail(JSONObject parent, String key) {
            JSONObject object = parent == null ? null : parent.optJSONObject(key);
            JSONArray thumbnails = object == null ? null : object.optJSONArray("thumbnails");
            if (thumbnails == null || thumbnails.length() == 0) {
                return null;
            }
            String url = thumbnails.optJSONObject(thumbnails.length() - 1).optString("url", null);
            return url != null && url.startsWith("//") ? "https:" + url : url;
        }

        /**
         * The token of the next page, or null when there is none.
         */
        protected static String continuation(Object root) {
            // A continuationCommand with a token anywhere in the tree wins over
            // nextContinuationData. A command that has no token falls through to the second
            // search.
            JSONObject command = first(root, "continuationCommand");
            if (command != null && command.has("token")) {
                return command.optString("token");
            }
            JSONObject next = first(root, "nextContinuationData");
            return next == null ? null : next.optString("continuation", null);
        }

        protected static YTPageData page(List items, Object root) {
            YTPageData data = new YTPageData();
            data.items = items;
            String token = continuation(root);
            // An empty or missing token leaves pageInfo null, which marks the last page. items is
            // stored as given, not copied.
            if (!TextUtils.isEmpty(token)) {
                data.pageInfo = new YTPageData.PageInfo();
                data.pageInfo.continuation = token;
            }
            return data;
        }

        protected static YTChannel owner(JSONObject renderer) {
            // Uses the first of these bylines that is present as an object, even when it has no
            // browse link. Returns null when none of the three is present.
            for (String key : new String[]{"ownerText", "longBylineText", "shortBylineText"}) {
                JSONObject byline = renderer.optJSONObject(key);
                if (byline == null) {
                    continue;
                }
                YTChannel channel = new YTChannel();
                channel.title = text(renderer, key);
                JSONObject browse = first(byline, "browseEndpoint");
                if (browse != null) {
                    channel.browseId = browse.optString("browseId", null);
                    // browseId also serves as channelId.
                    channel.channelId = channel.browseId;
                    channel.canonicalBaseUrl = browse.optString("canonicalBaseUrl", null);
                }
                // The avatar is searched across the whole renderer, not only the byline.
                channel.avatar = thumbnail(first(renderer, "channelThumbnailWithLinkRenderer"), "thumbnail");
                return channel;
            }
            return null;
        }

        protected static YTItem video(JSONObject r) {
            YTItem item = new YTItem();
            item.videoId = r.optString("videoId", null);
            item.title = text(r, "title");
            item.channel = owner(r);
            // The short view count is preferred when present, and the snippet over the full
            // description.
            item.viewCount = r.has("shortViewCountText") ? text(r, "shortViewCountText") : text(r, "viewCountText");
            item.publishDate = text(r, "publishedTimeText");
            item.duration = text(r, "lengthText");
            item.description = r.has("descriptionSnippet") ? text(r, "descriptionSnippet") : text(r, "description");
            item.thumbnail = thumbnail(r, "thumbnail");
            // Checks the serialized renderer as a whole, so the live badge also counts when it
            // sits in a nested object.
            item.isLive = r.toString().contains("BADGE_STYLE_TYPE_LIVE_NOW");
            return item;
        }

        protected static YTPlaylist playlist(JSONObject r) {
            YTPlaylist playlist = new YTPlaylist();
            playlist.playlistId = r.optString("playlistId", null);
            // getBrowseId gives "VL" plus the id, e.g. "PL123" gives "VLPL123"; a missing
            // playlistId leaves both fields null.
            playlist.browseId = playlist.getBrowseId();
            playlist.title = text(r, "title");
            // The shown text is preferred; otherwise the raw "videoCount" value is used.
            playlist.videoCount = r.has("videoCountText") ? text(r, "videoCountText") : r.optString("videoCount", null);
            playlist.artwork = thumbnail(r, "thumbnail");
            return playlist;
        }

        protected static YTChannel channel(JSONObject r) {
            YTChannel channel = new YTChannel();
            channel.channelId = r.optString("channelId", null);
            // browseId is the channel id itself.
            channel.browseId = channel.channelId;
            channel.title = text(r, "title");
            channel.avatar = thumbnail(r, "thumbnail");
            channel.subCount = text(r, "subscriberCountText");
            channel.videoCount = text(r, "videoCountText");
            channel.description = text(r, "descriptionSnippet");
            // A missing navigationEndpoint gives null here, because searching a null node finds
            // nothing.
            JSONObject browse = first(r.optJSONObject("navigationEndpoint"), "browseEndpoint");
            if (browse != null) {
                channel.canonicalBaseUrl = browse.optString("canonicalBaseUrl", null);
            }
            JSONObject subscribe = first(r, "subscribeButtonRenderer");
            // false when the renderer has no subscribe button.
            channel.subscribed = subscribe != null && subscribe.optBoolean("subscribed");
            return channel;
        }

        protected static YTReelAnchor reel(JSONObject r) {
            YTReelAnchor anchor = new YTReelAnchor();
            anchor.videoId = r.optString("videoId", null);
            anchor.title = text(r, "headline");
            anchor.thumbnail = thumbnail(r, "thumbnail");
            return anchor;
        }

        /**
         * A key only counts as a renderer of its kind when the object also has that kind's id
         * field; a videoRenderer without "videoId", for example, is searched into instead.
         */
        private static final String[] VIDEO_KEYS = {"videoRenderer", "compactVideoRenderer", "gridVideoRenderer",
                "playlistVideoRenderer", "videoWithContextRenderer", "playlistPanelVideoRenderer"};
        private static final String[] PLAYLIST_KEYS = {"playlistRenderer", "gridPlaylistRenderer",
                "compactPlaylistRenderer"};
        private static final String[] CHANNEL_KEYS = {"channelRenderer", "gridChannelRenderer"};

        /**
         * The videos, playlists, channels and shorts of the tree, of the kinds asked for, in
         * document order.
         */
        protected static List<Object> items(Object root, boolean videos, boolean playlists, boolean channels, boolean reels) {
            List<Object> items = new ArrayList<>();
            walk(root, videos, playlists, channels, reels, items);
            return items;
        }

        private static boolean in(String[] keys, String key) {
            for (String k : keys) {
                if (k.equals(key)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A recognised renderer is added when its kind is wanted and is never searched further, so
         * items nested inside it are not reported. A renderer of an unwanted kind is skipped whole
         * in the same way.
         */
        private static void walk(Object node, boolean videos, boolean playlists, boolean channels, boolean reels, List<Object> out) {
            if (node instanceof JSONObject) {
                JSONObject object = (JSONObject) node;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    Object value = object.opt(k);
                    if (value instanceof JSONObject) {
                        JSONObject r = (JSONObject) value;
                        if (in(VIDEO_KEYS, k) && r.has("videoId")) {
                            if (videos) {
                                out.add(video(r));
                            }
                            continue;
                        }
                        if (in(PLAYLIST_KEYS, k) && r.has("playlistId")) {
                            if (playlists) {
                                out.add(playlist(r));
                            }
                            continue;
                        }
                        if (in(CHANNEL_KEYS, k) && r.has("channelId")) {
                            if (channels) {
                                out.add(channel(r));
                            }
                            continue;
                        }
                        if ("reelItemRenderer".equals(k) && r.has("videoId")) {
                            if (reels) {
                                out.add(reel(r));
                            }
                            continue;
                        }
                    }
                    // Reached for plain values, arrays and objects that are not recognised
                    // renderers.
                    walk(value, videos, playlists, channels, reels, out);
                }
            } else if (node instanceof JSONArray) {
                JSONArray array = (JSONArray) node;
                for (int i = 0; i < array.length(); i++) {
                    walk(array.opt(i), videos, playlists, channels, reels, out);
                }
            }
        }
    }
}
