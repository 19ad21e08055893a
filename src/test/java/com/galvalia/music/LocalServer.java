/*
 * Starts an HTTP server on a free loopback port, logs each request and answers it with the body
 * and status code the test registered for its path. The constructor points both remote config base
 * URLs at this server, so it must be built before the code under test reads them. Exchanges run on
 * the server's own threads, which is why the maps and the request log are concurrent types that
 * the test thread can read. The static helpers drive Robolectric's main looper: click runs the
 * frame after a tap, and waitFor pumps the looper until background work has posted its result
 * back.
 */
package com.galvalia.music;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertTrue;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import config.RemoteConfig;

/**
 * A local HTTP server for the tests: it answers the paths the test gives it, and 404 for the
 * rest, and the app's server settings point at it. Requests are logged as "path?query".
 */
public class LocalServer implements AutoCloseable {
    private final HttpServer mServer;
    /**
     * Keyed by path alone, so the query string plays no part in picking an answer.
     */
    private final Map<String, String> mBodies = new ConcurrentHashMap<>();
    /**
     * Holds only codes set through the three-argument answer; any other path gets 200 or 404.
     */
    private final Map<String, Integer> mCodes = new ConcurrentHashMap<>();
    /**
     * Kept in arrival order; a request with a body is logged as "path body", and tests split on
     * the space to read the body.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        // Port 0 lets the OS choose a free port, so several servers cannot collide; backlog 0
        // takes the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // The body is read in full before the reply so it can go into the log.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
            String answer = mBodies.get(path);
            // An explicit code wins; otherwise a registered body gives 200 and an unregistered
            // path gives 404. For example, answer("/a", 500, "x") replies 500 with "x".
            int code = mCodes.getOrDefault(path, answer == null ? 404 : 200);
            byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            String range = exchange.getRequestHeaders().getFirst("Range");
            // HEAD sets Content-Length by hand, because length -1 below sends no body, and it
            // skips any Range handling.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                exchange.sendResponseHeaders(code, -1);
                exchange.close();
                return;
            }
            // Only a 200 reply is sliced. For a body "abcdef" and "bytes=2-100", end = min(5, 100)
            // = 5, so the reply is 206 with "Content-Range: bytes 2-5/6" and "cdef".
            if (range != null && code == 200) {
                // "bytes=start-end" of a file: 206 with that part.
                String[] ends = range.substring("bytes=".length()).split("-");
                int start = Integer.parseInt(ends[0]);
                int end = Math.min(bytes.length - 1, Integer.parseInt(ends[1]));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
                bytes = java.util.Arrays.copyOfRange(bytes, start, end + 1);
                code = 206;
            }
            // With HttpServer, -1 means no body, whereas 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            // Closing the stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        // Built from the port actually bound, since port 0 was requested.
        String base = "http://127.0.0.1:" + mServer.getAddress().getPort();
        // Both keys get the same base, so API calls and resource fetches all arrive here.
        RemoteConfig.put(null, "http", "base_url", base);
        RemoteConfig.put(null, "server", "res_base_url", base);
    }

    /**
     * Replaces any earlier body for the path, but leaves an earlier code in place; returns this so
     * calls can chain.
     */
    public LocalServer answer(String path, String body) {
        mBodies.put(path, body);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public LocalServer answer(String path, int code, String body) {
        mCodes.put(path, code);
        return answer(path, body);
    }

    @Override
    public void close() {
        // Delay 0 stops without waiting for exchanges that are still open.
        mServer.stop(0);
    }

    /**
     * A tap: the bindings' listeners take one click per frame, so the frame is run after it.
     */
    public static void click(android.view.View view) {
        // performClick returns false when the view has no click listener, so the assertion also
        // checks that a listener is attached.
        assertTrue(view.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for background work that posts back.
     */
    public static void waitFor(BooleanSupplier condition) {
        // A 5-second wall-clock limit, so a callback that never arrives fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs tasks posted to the main thread; the sleep gives background threads time to
            // post more.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run, so work posted together with the change that met the condition is also
        // done.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
