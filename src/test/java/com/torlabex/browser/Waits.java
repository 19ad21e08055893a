package com.torlabex.browser;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting on background work, and a local HTTP server with test-made answers. */
public final class Waits {
    private Waits() {
    }

    /**
     * Re-arms ButterKnife's click debouncer: it is static and re-armed through the main looper,
     * so a test that ended before that ran leaves it off for the next one.
     */
    public static void rearmClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (fails after 10 s). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Serves the bodies put in {@link #pages} by path (query ignored); 404 otherwise. Records the last request. */
    public static final class Server implements AutoCloseable {
        public final Map<String, String> pages = new ConcurrentHashMap<>();
        public volatile String lastQuery;
        public volatile String lastPath;
        private final HttpServer mServer;

        public Server() throws Exception {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            mServer.createContext("/", exchange -> {
                lastPath = exchange.getRequestURI().getPath();
                lastQuery = exchange.getRequestURI().getRawQuery();
                String body = pages.get(lastPath);
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            mServer.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            mServer.stop(0);
        }
    }
}
