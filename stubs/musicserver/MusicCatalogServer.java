/*
 * Stand-in for the online music catalogue servers (search, playlists, albums, song lookup). A
 * small local HTTP server on this machine over a catalogue that its host fills: point the setting
 * "music"/"api_url" at base() + "/api". Paths:
 *   /api/search?q=&type=all|songs|videos|albums|artists|playlists  entries of the kinds whose text
 *       fields contain every word of q (case-insensitive), as {"songs":[...], ...}
 *   /api/item?kind=&id=   the entry of that kind whose "id" or "thirdId" is id, else 404
 */
package musicserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MusicCatalogServer {
    public static final String[] KINDS = {"songs", "videos", "albums", "artists", "playlists"};

    private final Map<String, List<JsonObject>> catalogue = new LinkedHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public MusicCatalogServer() {
        for (String kind : KINDS) {
            catalogue.put(kind, new ArrayList<>());
        }
    }

    public synchronized MusicCatalogServer add(String kind, JsonElement entry) {
        catalogue.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry.getAsJsonObject());
        return this;
    }

    public int getRequestCount() {
        return requests.get();
    }

    /** Starts on a free port of this machine and returns its address, e.g. http://localhost:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/search", this::search);
        server.createContext("/api/item", this::item);
        server.start();
        return base();
    }

    public String base() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized void search(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        String type = query.getOrDefault("type", "all");
        JsonObject result = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> kind : catalogue.entrySet()) {
            JsonArray found = new JsonArray();
            if ("all".equals(type) || type.equals(kind.getKey())) {
                for (JsonObject entry : kind.getValue()) {
                    if (matches(entry, words)) {
                        found.add(entry);
                    }
                }
            }
            result.add(kind.getKey(), found);
        }
        reply(exchange, 200, result.toString());
    }

    private synchronized void item(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String id = query.getOrDefault("id", "");
        for (JsonObject entry : catalogue.getOrDefault(query.getOrDefault("kind", ""), new ArrayList<>())) {
            if (id.equals(text(entry, "id")) || id.equals(text(entry, "thirdId"))) {
                reply(exchange, 200, entry.toString());
                return;
            }
        }
        reply(exchange, 404, "{}");
    }

    private static String text(JsonObject entry, String name) {
        JsonElement value = entry.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** Every word occurs in one of the entry's text fields (nested objects included). */
    private static boolean matches(JsonObject entry, String[] words) {
        String text = collectText(entry, new StringBuilder()).toString().toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static StringBuilder collectText(JsonElement element, StringBuilder out) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonArray()) {
                    collectText(field.getValue(), out);
                }
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            out.append(element.getAsString()).append('\n');
        }
        return out;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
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
