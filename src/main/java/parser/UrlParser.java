/*
 * Finds the downloadable formats behind an address. parse runs parseSync inside a TaskExecutor
 * task and reports to a ParseCallback. parseSync returns a cached SourceInfo when
 * WebsiteMediaManager has one; otherwise it fetches the address and treats an audio or video
 * Content-Type as a single format (directMedia) and anything else as a page to search for a player
 * response (parsePlayerResponse). Both paths build each MediaFormat through toFormat, and only a
 * result with at least one format is cached.
 */
package parser;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.util.WebsiteMediaManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import http.HttpManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the formats a page offers. A media address is one format itself; a video page carries its
 * player response (JSON, alone or as "ytInitialPlayerResponse = {...}" in the page) whose
 * streaming data lists the formats. Results are kept per page until the page's cache expires.
 */
public final class UrlParser {
    /**
     * One client is shared by all calls, so its connections are pooled; a slow host fails after 15
     * s connecting or 30 s without data.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private UrlParser() {
    }

    /**
     * Both methods only log by default; callers override the ones they need.
     */
    public static class ParseCallback {
        public void onParseSuccess(String url, SourceInfo sourceInfo) {
            SLogger.d("[UrlParser] parsed " + url + ", formats: " + sourceInfo.getAllMediaFormat().size());
        }

        public void onParseError(String url, Exception e) {
            SLogger.w("[UrlParser] cannot parse " + url + ": " + e.getMessage());
        }
    }

    /**
     * Returns at once. One of the callback methods is called from inside the task, and an
     * exception thrown by onParseSuccess is not routed to onParseError.
     */
    public static void parse(Context context, String url, ParseCallback callback) {
        TaskExecutor.execute(() -> {
            SourceInfo sourceInfo;
            try {
                sourceInfo = parseSync(url);
            } catch (Exception e) {
                callback.onParseError(url, e);
                return;
            }
            callback.onParseSuccess(url, sourceInfo);
        });
    }

    /**
     * Blocks while the page loads. Throws when it cannot be read or offers no format.
     */
    public static SourceInfo parseSync(String url) throws Exception {
        // Served from the cache before any network access; this class stores only non-empty
        // results there.
        SourceInfo cached = WebsiteMediaManager.getDetectedVideoInfo(url);
        if (cached != null) {
            return cached;
        }
        Request request = new Request.Builder().url(HttpManager.resolveUrl(url)).build();
        SourceInfo sourceInfo;
        // try-with-resources closes the response, and with it the body, on every path including
        // the throws.
        try (Response response = sClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The default "" keeps startsWith safe when the header is absent, and such a response
            // takes the page path.
            String contentType = response.header("Content-Type", "");
            if (contentType.startsWith("audio/") || contentType.startsWith("video/")) {
                // contentLength is -1 when the server sends no length, and that value is stored as
                // the format's size.
                sourceInfo = directMedia(url, contentType, body.contentLength());
            } else {
                sourceInfo = parsePlayerResponse(url, body.string());
            }
        }
        // Checked before caching, so a page with no usable format is fetched again next time.
        if (sourceInfo.getAllMediaFormat().isEmpty()) {
            throw new IOException("no format on " + url);
        }
        WebsiteMediaManager.putDetectedVideoInfo(url, sourceInfo);
        return sourceInfo;
    }

    private static SourceInfo directMedia(String url, String contentType, long size) {
        SourceInfo sourceInfo = new SourceInfo();
        sourceInfo.sourceWebsiteUrl = url;
        sourceInfo.title = titleOf(url);
        sourceInfo.mediaFormats.add(toFormat(url, contentType, 0, 0, size));
        return sourceInfo;
    }

    /**
     * The file's name in the address, without its extension (a download's file name adds
     * format.ext); the address itself when it names no file.
     */
    public static String titleOf(String url) {
        // For example ".../music/song.mp3?x=1" has the last segment "song.mp3" and gives "song".
        // The regex drops only the final extension, so "a.b.mp3" gives "a.b".
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? url : path.replaceFirst("\\.[^.]*$", "");
    }

    static SourceInfo parsePlayerResponse(String url, String page) throws Exception {
        String json = page.trim();
        // With the marker, the object starting at the first '{' after it is cut out of the page.
        // Without it, the trimmed page must itself be the JSON, or the JSONObject constructor
        // throws.
        int marker = page.indexOf("ytInitialPlayerResponse");
        if (marker >= 0) {
            json = extractObject(page, page.indexOf('{', marker));
        }
        JSONObject response = new JSONObject(json);
        SourceInfo sourceInfo = new SourceInfo();
        sourceInfo.sourceWebsiteUrl = url;
        JSONObject details = response.optJSONObject("videoDetails");
        if (details != null) {
            sourceInfo.title = details.optString("title");
            // lengthSeconds is converted to milliseconds, e.g. 215 gives 215000; a missing value
            // gives 0.
            sourceInfo.duration = details.optLong("lengthSeconds") * 1000;
            JSONArray thumbnails = details.optJSONObject("thumbnail") == null ? null
                    : details.optJSONObject("thumbnail").optJSONArray("thumbnails");
            if (thumbnails != null && thumbnails.length() > 0) {
                // Takes the last entry of the thumbnails array.
                sourceInfo.thumbnailUrl = thumbnails.getJSONObject(thumbnails.length() - 1).optString("url");
            }
        }
        JSONObject streaming = response.optJSONObject("streamingData");
        List<String> qualities = new ArrayList<>();
        if (streaming != null) {
            // Plain formats are read before adaptive ones, so they come first in mediaFormats.
            for (String key : new String[]{"formats", "adaptiveFormats"}) {
                JSONArray formats = streaming.optJSONArray(key);
                for (int i = 0; formats != null && i < formats.length(); i++) {
                    JSONObject f = formats.getJSONObject(i);
                    // Entries without a url are skipped, so a listing whose formats all lack one
                    // ends in the "no format" error.
                    if (TextUtils.isEmpty(f.optString("url"))) {
                        continue;
                    }
                    MediaFormat format = toFormat(f.optString("url"), f.optString("mimeType"),
                            f.optInt("height"), f.optInt("bitrate"), f.optLong("contentLength"));
                    format.width = f.optInt("width");
                    sourceInfo.mediaFormats.add(format);
                    // Collects the distinct video resolution labels in first-seen order; audio
                    // formats add none.
                    if (!format.isOnlyAudio() && !qualities.contains(format.resolution.toString())) {
                        qualities.add(format.resolution.toString());
                    }
                }
            }
        }
        sourceInfo.mExtraData.put("resolution", qualities);
        return sourceInfo;
    }

    /**
     * Video formats are named by height; audio formats from 256 kbit/s count as 320k, others as
     * 128k.
     */
    private static MediaFormat toFormat(String url, String mimeType, int height, int bitrate, long size) {
        MediaFormat format = new MediaFormat();
        format.url = url;
        format.size = size;
        format.height = height;
        // For example, "audio/mp4; codecs=..." lowercases to the subtype "mp4" once the parameters
        // after ';' are cut, giving the ext "m4a"; "video/webm; ..." gives the ext "webm".
        String type = mimeType == null ? "" : mimeType.toLowerCase(Locale.US);
        format.onlyAudio = type.startsWith("audio/");
        String subtype = type.contains("/") ? type.substring(type.indexOf('/') + 1) : "";
        if (subtype.contains(";")) {
            subtype = subtype.substring(0, subtype.indexOf(';'));
        }
        subtype = subtype.trim();
        if (format.onlyAudio) {
            format.ext = "mp4".equals(subtype) ? "m4a" : ("mpeg".equals(subtype) ? "mp3" : subtype);
            // A bitrate of 256000 or more gives AUDIO_320K, and 130000 gives AUDIO_128K.
            // directMedia passes 0, so a direct audio file is always AUDIO_128K.
            format.resolution = bitrate >= 256000 ? Resolution.AUDIO_320K : Resolution.AUDIO_128K;
        } else {
            format.ext = subtype;
            Resolution resolution = Resolution.parseResolution(height);
            // A height that parseResolution does not map yields UNKNOWN instead of null.
            format.resolution = resolution == null ? Resolution.UNKNOWN : resolution;
        }
        return format;
    }

    private static String extractObject(String text, int start) throws IOException {
        // start is -1 when no '{' follows the marker.
        if (start < 0) {
            throw new IOException("no player response");
        }
        int end = objectEnd(text, start);
        if (end < 0) {
            throw new IOException("unterminated player response");
        }
        return text.substring(start, end);
    }

    /**
     * The end (exclusive) of the JSON object that opens at start, passing over braces inside
     * strings; -1 where it does not close.
     */
    public static int objectEnd(String text, int start) {
        // Trace on {"a":"}"}: the first brace sets depth to 1, the '}' inside the quoted value is
        // passed over, and the final brace brings depth to 0, returning its index plus one. A
        // backslash skips the next character, so an escaped quote does not end a string.
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return i + 1;
            }
        }
        return -1;
    }
}
