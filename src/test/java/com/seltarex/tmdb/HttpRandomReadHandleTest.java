/*
 * Tests HttpRandomReadHandle against a local HttpServer that serves 100 bytes at /media, where
 * byte i holds the value i. HEAD requests get a Content-Length header unless headHasLength is off.
 * GET requests answer the requested byte range with 206, or the whole file with 200 when
 * honoursRange is off. rangeRequests counts the GETs that reach the network, so a test can tell
 * cache hits from fetches.
 */
package com.seltarex.tmdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seltarex.tmdb.base.provider.HttpRandomReadHandle;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class HttpRandomReadHandleTest {
    /**
     * Filled so each byte equals its offset: read bytes show where they came from, e.g. offset 99
     * holds 99.
     */
    private final byte[] content = new byte[100];
    /**
     * Counts every GET except one for bytes=0-0.
     */
    private final AtomicInteger rangeRequests = new AtomicInteger();
    private HttpServer server;
    private boolean headHasLength = true;
    private boolean honoursRange = true;

    @Before
    public void start() throws IOException {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                if (headHasLength) {
                    exchange.getResponseHeaders().add("Content-Length", String.valueOf(content.length));
                }
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Every GET must carry a Range header of the form bytes=start-end.
            String[] parts = range.substring("bytes=".length()).split("-");
            int start = Integer.parseInt(parts[0]);
            // The end is clamped to the last index, e.g. bytes=96-111 becomes 96-99 and yields 4
            // bytes.
            int end = Math.min(Integer.parseInt(parts[1]), content.length - 1);
            if (start > 0 || end > 0) {
                rangeRequests.incrementAndGet();
            }
            byte[] body = Arrays.copyOfRange(content, start, end + 1);
            // When the range is ignored, the whole 100 bytes go out with status 200, while
            // Content-Range still names the asked range.
            if (!honoursRange) {
                body = content;
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(honoursRange ? 206 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/media";
    }

    @Test
    public void readsAcrossBlocksAndServesRepeatsFromCache() throws IOException {
        // With 16-byte blocks, reading offsets 10 to 29 spans the blocks starting at 0 and 16,
        // which is why two range requests are expected.
        HttpRandomReadHandle handle = new HttpRandomReadHandle(url(), new OkHttpClient(), null, 16, 2);
        // The length comes from the HEAD response's Content-Length.
        assertEquals(100, handle.length());

        byte[] buf = new byte[20];
        assertEquals(20, handle.readAt(10, buf, 0, 20));
        assertArrayEquals(Arrays.copyOfRange(content, 10, 30), buf);
        assertEquals(2, rangeRequests.get());
        // blocks 0 and 16 are cached
        assertEquals(20, handle.readAt(10, buf, 0, 20));
        assertEquals(2, rangeRequests.get());

        // the short last block, then the end
        assertEquals(4, handle.readAt(96, buf, 0, 20));
        assertEquals(99, buf[3]);
        // A read at an offset equal to the length returns -1.
        assertEquals(-1, handle.readAt(100, buf, 0, 1));
    }

    @Test(expected = IOException.class)
    public void lengthFallsBackToContentRangeAndClosedHandleThrows() throws IOException {
        headHasLength = false;
        // With no Content-Length on HEAD, the expected 100 has to come from the total in a
        // Content-Range header.
        HttpRandomReadHandle handle = new HttpRandomReadHandle(url(), new OkHttpClient());
        assertEquals(100, handle.length());
        handle.close();
        // Asking for the length after close must throw, and that throw is the exception this test
        // expects.
        handle.length();
    }

    /** A server that ignores Range sends the file from its start: that is no block further on. */
    @Test(expected = IOException.class)
    public void readPastTheFirstBlockFailsWhenTheServerIgnoresRange() throws IOException {
        HttpRandomReadHandle handle = new HttpRandomReadHandle(url(), new OkHttpClient(), null, 16, 2);
        assertEquals(100, handle.length());
        // The flag is flipped only after the length is known, so just the block read of offset 20
        // meets the full-file 200 reply.
        honoursRange = false;
        handle.readAt(20, new byte[10], 0, 10);
    }
}
