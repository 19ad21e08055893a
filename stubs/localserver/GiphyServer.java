/*
 * Stand-in for Giphy's web API (api.giphy.com), run on this machine: it serves
 * GET /v1/gifs/related?gif_id=... over a catalogue of GIFs that its owner adds. Related GIFs are
 * those sharing a tag with the given one, most tags in common first. Replies have Giphy's shape:
 * {"data":[{"id","title","images":{"original":{url,width,height},"fixed_width":{url}}}]}. A
 * request without api_key, or for an unknown GIF, gets an error status.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiphyServer {
    private static class Gif {
        final String id;
        final String title;
        final String url;
        final int width;
        final int height;
        final List<String> tags;

        Gif(String id, String title, String url, int width, int height, List<String> tags) {
            this.id = id;
            this.title = title;
            this.url = url;
            this.width = width;
            this.height = height;
            this.tags = tags;
        }
    }

    private final List<Gif> gifs = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public void addGif(String id, String title, String url, int width, int height, String... tags) {
        gifs.add(new Gif(id, title, url, width, height, Arrays.asList(tags)));
    }

    /**
     * Starts on a free port of the loopback address.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/gifs/related", this::related);
        server.start();
    }

    /**
     * The address to use as Giphy's base address, e.g. http://127.0.0.1:40123.
     */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void related(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // Any value passes as a key, since only its presence is checked; Giphy itself rejects a
        // key it does not know.
        if (query.get("api_key") == null) {
            reply(exchange, 401, "{\"message\":\"No API key found in request\"}");
            return;
        }
        Gif target = null;
        for (Gif gif : gifs) {
            if (gif.id.equals(query.get("gif_id"))) {
                target = gif;
            }
        }
        if (target == null) {
            reply(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        List<Gif> related = new ArrayList<>();
        Map<Gif, Integer> common = new HashMap<>();
        for (Gif gif : gifs) {
            int count = 0;
            for (String tag : gif.tags) {
                if (target.tags.contains(tag)) {
                    count++;
                }
            }
            if (gif != target && count > 0) {
                related.add(gif);
                common.put(gif, count);
            }
        }
        related.sort((a, b) -> common.get(b) - common.get(a));
        JsonArray data = new JsonArray();
        for (Gif gif : related) {
            JsonObject original = new JsonObject();
            original.addProperty("url", gif.url);
            original.addProperty("width", String.valueOf(gif.width));
            original.addProperty("height", String.valueOf(gif.height));
            JsonObject fixedWidth = new JsonObject();
            // fixed_width reuses the original URL and has no size, whereas Giphy serves a separate
            // rendition 200 pixels wide there, with its own width and height.
            fixedWidth.addProperty("url", gif.url);
            JsonObject images = new JsonObject();
            images.add("original", original);
            images.add("fixed_width", fixedWidth);
            JsonObject item = new JsonObject();
            item.addProperty("id", gif.id);
            item.addProperty("title", gif.title);
            item.add("images", images);
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        // The reply holds only "data", and no limit or offset is read, so every related GIF comes
        // back at once; Giphy's replies also carry "pagination" and "meta" objects.
        reply(exchange, 200, body.toString());
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
