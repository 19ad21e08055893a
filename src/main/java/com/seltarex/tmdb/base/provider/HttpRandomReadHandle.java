/*
 * Reads arbitrary byte ranges of a remote resource over HTTP with OkHttp, as a
 * RandomReadProvider.RandomReadSource. readAt splits a request into aligned fixed-size blocks.
 * Each block is served from an access-ordered cache or fetched with a Range request, and the
 * pieces are copied out. The total length is found once, by HEAD or by a bytes=0-0 probe, and kept
 * in a field. The public methods are synchronized, which guards the unsynchronized cache; close
 * empties the cache, after which length and readAt throw.
 */
package com.seltarex.tmdb.base.provider;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalmelia.lib.logger.SLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRandomReadHandle implements RandomReadProvider.RandomReadSource {

    private final String url;
    private final OkHttpClient client;
    private final Map<String, String> headers;

    /**
     * Stays -1 until length() learns the size. Only values above 0 count as known, so a
     * zero-length resource is probed again on every call.
     */
    private volatile long length = -1L;
    private volatile boolean closed = false;

    private final int blockSize;
    private final int maxCachedBlocks;

    private final LinkedHashMap<Long, byte[]> blockCache;

    public HttpRandomReadHandle(String url, OkHttpClient client) {
        // Defaults are 512 KiB blocks (524288 bytes) and 4 cached blocks, so at most 2 MiB is
        // held.
        this(url, client, null, 512 * 1024, 4);
    }

    public HttpRandomReadHandle(
            String url,
            OkHttpClient client,
            Map<String, String> headers
    ) {
        this(url, client, headers, 512 * 1024, 4);
    }

    public HttpRandomReadHandle(
            String url,
            OkHttpClient client,
            Map<String, String> headers,
            int blockSize,
            int maxCachedBlocks
    ) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        if (blockSize <= 0) {
            throw new IllegalArgumentException("blockSize <= 0");
        }
        if (maxCachedBlocks <= 0) {
            throw new IllegalArgumentException("maxBlockCount <= 0");
        }

        this.url = url;
        this.client = client;
        // Copies the caller's map so later changes to it don't alter requests; null becomes an
        // empty map.
        this.headers = headers == null ? Collections.<String, String>emptyMap()
                : new LinkedHashMap<String, String>(headers);
        this.blockSize = blockSize;
        this.maxCachedBlocks = maxCachedBlocks;

        // The true argument selects access order, so get moves an entry to the end.
        // removeEldestEntry then drops the least recently used block once a put exceeds
        // maxCachedBlocks.
        this.blockCache = new LinkedHashMap<Long, byte[]>(8, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, byte[]> eldest) {
                return size() > maxCachedBlocks;
            }
        };
    }

    /**
     * Skips entries with an empty key or a null value. The same headers go on the HEAD, probe and
     * range requests.
     */
    private void applyHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("HttpRandomReadHandle already closed");
        }
    }

    private long alignToBlock(long position) {
        // Example with 524288-byte blocks: position 1000000 maps to block start 524288, at offset
        // 475712.
        return (position / blockSize) * blockSize;
    }

    private byte[] readBlock(long blockStart) throws IOException {
        byte[] cached = blockCache.get(blockStart);
        if (cached != null) {
            SLogger.i("HttpRandomReadHandle CACHE HIT blockStart=" + blockStart + ", size=" + cached.length);
            return cached;
        }

        // Blocks at or past the end yield null, which makes readAt stop.
        long totalLength = length();
        if (blockStart >= totalLength) {
            return null;
        }

        // The last block is shortened: with a length of 1200000, the block at 1048576 requests
        // 151424 bytes.
        int reqSize = (int) Math.min(blockSize, totalLength - blockStart);

        byte[] data = fetchRange(blockStart, reqSize);
        // Only non-empty data is cached, so an empty read is retried on the next access.
        if (data != null && data.length > 0) {
            blockCache.put(blockStart, data);
        }
        return data;
    }

    private byte[] fetchRange(long start, int size) throws IOException {
        // Range ends are inclusive: start 0 with size 524288 sends bytes=0-524287.
        long end = start + size - 1;

        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=" + start + "-" + end);
        applyHeaders(builder);

        SLogger.i("HttpRandomReadHandle CACHE MISS -> HTTP range read start=" + start + ", end=" + end + ", reqSize=" + size);

        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))) {
            int code = response.code();

            // Any 2xx is accepted, 206 Partial Content included. A nonzero start needs 206, since
            // another 2xx body begins at the file start.
            if (!response.isSuccessful() && code != 206) {
                throw new IOException("range request failed, code=" + code + ", url=" + url);
            }
            if (start > 0 && code != 206) {
                throw new IOException("range not honoured, code=" + code + ", start=" + start + ", url=" + url);
            }

            if (response.body() == null) {
                throw new IOException("response.body == null");
            }

            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[size];
            // A body shorter than requested gives a short count. The copy below trims the array so
            // block.length is the real byte count that readAt relies on.
            int totalRead = readFully(in, buffer, 0, size);

            if (totalRead <= 0) {
                return null;
            }

            if (totalRead == size) {
                return buffer;
            }

            byte[] result = new byte[totalRead];
            System.arraycopy(buffer, 0, result, 0, totalRead);
            return result;
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. It stops at end of stream, so the
     * total can fall short of length.
     */
    private int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int n = in.read(buffer, offset + total, length - total);
            if (n == -1) {
                break;
            }
            total += n;
        }
        return total;
    }

    @Override
    public synchronized long length() throws IOException {
        checkNotClosed();

        if (length > 0) {
            return length;
        }

        try {
            Request.Builder headBuilder = new Request.Builder()
                    .url(url)
                    .head();
            applyHeaders(headBuilder);

            try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(headBuilder.build()))) {
                if (response.isSuccessful()) {
                    String contentLength = response.header("Content-Length");
                    if (!TextUtils.isEmpty(contentLength)) {
                        length = Long.parseLong(contentLength);
                        SLogger.i("HttpRandomReadHandle length by HEAD = " + length);
                        return length;
                    }
                }
            }
        } catch (Throwable e) {
            // ignore, fallback to Range=bytes=0-0
            SLogger.w("HttpRandomReadHandle length HEAD failed: " + e.getMessage());
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=0-0");
        applyHeaders(builder);

        // Errors from this probe are not caught and reach the caller.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))) {
            if (!response.isSuccessful() && response.code() != 206) {
                throw new IOException("length request failed, code=" + response.code());
            }

            String contentRange = response.header("Content-Range");
            if (!TextUtils.isEmpty(contentRange)) {
                // bytes 0-0/123456
                int slash = contentRange.lastIndexOf('/');
                // Requires text after the last slash, which is parsed as the total.
                if (slash >= 0 && slash < contentRange.length() - 1) {
                    String totalLen = contentRange.substring(slash + 1).trim();
                    length = Long.parseLong(totalLen);
                    SLogger.i("HttpRandomReadHandle length by Content-Range = " + length);
                    return length;
                }
            }

            // Reached when Content-Range is missing or ends in a slash. A server that answers the
            // probe with a plain 200 reports the full size here.
            String contentLength = response.header("Content-Length");
            if (!TextUtils.isEmpty(contentLength)) {
                length = Long.parseLong(contentLength);
                SLogger.i("HttpRandomReadHandle length by fallback Content-Length = " + length);
                return length;
            }
        }

        throw new IOException("Unable to determine content length for url=" + url);
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        checkNotClosed();

        if (buffer == null) {
            throw new NullPointerException("buffer == null");
        }
        if (offset < 0 || size < 0 || offset + size > buffer.length) {
            throw new IndexOutOfBoundsException("offset=" + offset + ", size=" + size + ", buffer.length=" + buffer.length);
        }
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            throw new IllegalArgumentException("position < 0");
        }

        long totalLength = length();
        if (position >= totalLength) {
            return -1;
        }

        // Clamps to the remaining bytes: with length 1000, position 900 and size 500, it reads
        // 100.
        int bytesToRead = (int) Math.min(size, totalLength - position);
        int copied = 0;

        // Each pass copies from one aligned block. With 524288-byte blocks, position 524000 and
        // size 1000 copy 288 bytes from block 0, then 712 from block 524288.
        while (copied < bytesToRead) {
            long currentPos = position + copied;
            long blockStart = alignToBlock(currentPos);
            int offsetInBlock = (int) (currentPos - blockStart);

            byte[] block = readBlock(blockStart);
            if (block == null || block.length == 0) {
                break;
            }

            // Non-positive when a short block ends before the wanted offset.
            int blockAvailable = block.length - offsetInBlock;
            if (blockAvailable <= 0) {
                break;
            }

            int copyLen = Math.min(bytesToRead - copied, blockAvailable);
            System.arraycopy(block, offsetInBlock, buffer, offset + copied, copyLen);
            copied += copyLen;
        }

        // A partial count is returned as is; -1 only when nothing was copied.
        return copied > 0 ? copied : -1;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        blockCache.clear();
    }
}
