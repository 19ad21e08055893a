/*
 * Each route is a string array of path prefix, body text, content type and response body. Routes
 * are checked in the order they were added, and a request that matches none gets an empty 404.
 * Each request is recorded as its path plus its body, so tests can look for text with received.
 * The static builders produce YouTube-shaped JSON to use as route bodies, and close stops the
 * server and resets the base address setting.
 */
package com.galvalia.app.youtube;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.RemoteConfig;

/**
 * A local stand-in for the YouTube servers: answers each request with the first route whose path
 * and body text match, and points the app's HTTP base address setting at itself.
 */
public class YTTestServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * Each entry is {pathPrefix, bodyText, contentType, body}, with the body held as an ISO-8859-1
     * string.
     */
    private final List<String[]> routes = new ArrayList<>();
    /**
     * Access is guarded by synchronizing on the list itself, because the server's dispatcher
     * thread adds entries while tests read them.
     */
    public final List<String> requests = new ArrayList<>();

    public YTTestServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] in = readAll(exchange.getRequestBody());
            // toString keeps the query string, so a route prefix can also match on query
            // parameters.
            String path = exchange.getRequestURI().toString();
            String body = new String(in, StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(path + " " + body);
            }
            String[] route = null;
            for (String[] r : routes) {
                // An empty body text matches every request, since any string contains "". Routes
                // added through bytes rely on this.
                if (path.startsWith(r[0]) && body.contains(r[1])) {
                    route = r;
                    break;
                }
            }
            // ISO-8859-1 maps each byte to one char and back, so binary data stored as a string
            // comes out byte for byte.
            byte[] out = route == null ? new byte[0] : route[3].getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", route == null ? "text/plain" : route[2]);
            // -1 tells HttpServer to send no body; an empty route body is answered the same way.
            exchange.sendResponseHeaders(route == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        RemoteConfig.put(null, "http", "base_url", base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers requests to the path whose body holds the text with JSON. */
    public YTTestServer json(String path, String bodyText, String json) {
        // The JSON is encoded to UTF-8 bytes and held as ISO-8859-1 chars, so any non-ASCII text
        // reaches the client as UTF-8.
        routes.add(new String[]{path, bodyText, "application/json", new String(json.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)});
        return this;
    }

    /** Answers with bytes of the content type, e.g. a media file. */
    public YTTestServer bytes(String path, String contentType, byte[] data) {
        // With empty body text, this route answers any request whose path starts with the given
        // path.
        routes.add(new String[]{path, "", contentType, new String(data, StandardCharsets.ISO_8859_1)});
        return this;
    }

    /**
     * Returns true if any recorded "path body" line contains the text.
     */
    public boolean received(String text) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains(text)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void close() {
        server.stop(0);
        RemoteConfig.put(null, "http", "base_url", null);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds; answers arrive from worker threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 s; the final assertTrue then fails with "condition not reached".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    // ---- YouTube-like responses ----

    public static String text(String s) {
        // The text is inserted as is, so it must contain no quote or backslash for the result to
        // stay valid JSON.
        return "{\"simpleText\":\"" + s + "\"}";
    }

    /**
     * Wraps the fields in an object under the given key. For example, video("videoRenderer", "v1",
     * "T", "Chan") yields {"videoRenderer":{"videoId":"v1",...}} with browseId "UCChan", "10
     * views" and length "1:00".
     */
    public static String video(String key, String id, String title, String channel) {
        return "{\"" + key + "\":{\"videoId\":\"" + id + "\",\"title\":" + text(title)
                + ",\"shortBylineText\":{\"runs\":[{\"text\":\"" + channel + "\",\"navigationEndpoint\":{\"browseEndpoint\":{\"browseId\":\"UC" + channel + "\"}}}]}"
                + ",\"viewCountText\":" + text("10 views") + ",\"lengthText\":" + text("1:00") + "}}";
    }

    /**
     * Joins the items into a contents array. A non-null continuation adds a nextContinuationData
     * token, while null produces a page with no continuation.
     */
    public static String page(String continuation, String... items) {
        return "{\"contents\":[" + String.join(",", items) + "]"
                + (continuation == null ? "" : ",\"continuations\":[{\"nextContinuationData\":{\"continuation\":\"" + continuation + "\"}}]") + "}";
    }

    /** A watch page's player response with one video format at the media address. */
    public static String playerResponse(String title, String mediaUrl) {
        // The audio format uses the media address plus "?audio". Because routes match on a path
        // prefix, one bytes route on the plain address answers both formats.
        return "{\"videoDetails\":{\"title\":\"" + title + "\",\"lengthSeconds\":\"5\"},\"streamingData\":{\"formats\":[{\"url\":\""
                + mediaUrl + "\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":360,\"width\":640,\"bitrate\":500000}],"
                + "\"adaptiveFormats\":[{\"url\":\"" + mediaUrl + "?audio\",\"mimeType\":\"audio/mp4\",\"bitrate\":130000}]}}";
    }
}
