/*
 * Serves media bytes to a Media3 player from a provider file named by a tmdb URI that carries
 * sourceId (or sid) and path query parameters. open looks up the provider through ProviderManager,
 * opens a random-access handle, checks the requested range against the file length, and sets
 * position and remaining. read then copies bytes out of one 128 KiB window, which fillBuffer
 * refills from the handle at the current position whenever the position falls outside it.
 * position, remaining and the window are state shared by these steps, so each instance serves one
 * reader, and close releases the handle after open.
 */
package com.galvalia.music.base.exo;

import android.net.Uri;
import android.text.TextUtils;

import com.seltarex.tmdb.base.provider.MediaProvider;
import com.seltarex.tmdb.base.provider.ProviderManager;
import com.dalmelia.lib.logger.SLogger;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RandomAccessDataSource extends BaseDataSource {

    /**
     * Size of the single read window; each cache miss fetches up to this many bytes, or fewer when
     * remaining is smaller.
     */
    private static final int READ_BUFFER_SIZE = 128 * 1024;

    /**
     * Carries an errorCode beside the message; the two message-only constructors set 2000, and the
     * range check in open passes 2008.
     */
    public static final class RandomAccessDataSourceException extends IOException {
        public final int errorCode;

        public RandomAccessDataSourceException(String message) {
            super(message);
            errorCode = 2000;
        }

        public RandomAccessDataSourceException(String message, Throwable cause) {
            super(message, cause);
            errorCode = 2000;
        }

        public RandomAccessDataSourceException(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }


    private MediaProvider.RandomHandle handle;

    private Uri uri;

    /**
     * Absolute file offset of the next byte read will return; remaining counts the bytes still
     * allowed for the current DataSpec, and when it reaches zero read reports end of input.
     */
    private long position;
    private long remaining;
    /**
     * Set only at the end of a successful open, so close calls transferEnded once per completed
     * open.
     */
    private boolean opened;

    // one-cache
    private byte[] buffer;
    /**
     * File offset of buffer[0], or -1 when the window holds nothing; bufferLength counts the valid
     * bytes from that offset.
     */
    private long bufferStart = -1;
    private int bufferLength = 0;

    public RandomAccessDataSource() {
        // Passing false tells BaseDataSource that this source is not network-backed.
        super(false);
    }

    @Override
    public long open(DataSpec dataSpec) throws RandomAccessDataSourceException {
        uri = dataSpec.uri;
        // Reported before validation, so listeners see the transfer begin even when one of the
        // checks below throws.
        transferInitializing(dataSpec);

        if (uri == null) {
            throw new RandomAccessDataSourceException("uri == null");
        }
        if (!"tmdb".equalsIgnoreCase(uri.getScheme())) {
            throw new RandomAccessDataSourceException("Unsupported scheme: " + uri.getScheme());
        }

        String sourceId = uri.getQueryParameter("sourceId");
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = uri.getQueryParameter("sid");
        }
        String path = uri.getQueryParameter("path");

        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(path)) {
            throw new RandomAccessDataSourceException("Missing sourceId or path");
        }

        int sid;
        try {
            sid = Integer.parseInt(sourceId);
        } catch (Throwable t) {
            throw new RandomAccessDataSourceException("Invalid sourceId: " + sourceId, t);
        }

        MediaProvider provider = com.seltarex.tmdb.base.provider.ProviderManager.getProvider(sid);
        if (provider == null) {
            throw new RandomAccessDataSourceException("MediaProvider not found, sourceId=" + sid);
        }

        boolean accessible = provider.isAccessible();
        boolean randomReadSupported = provider.supportsRandomRead();
        if (!accessible) {
            throw new RandomAccessDataSourceException("Current source is not accessible now");
        }
        if (!randomReadSupported) {
            throw new RandomAccessDataSourceException("Random read not supported");
        }

        try {
            handle = provider.openRandom(path);
        } catch (Throwable t) {
            throw new RandomAccessDataSourceException("openRandom throw: " + t.getMessage(), t);
        }
        if (handle == null) {
            throw new RandomAccessDataSourceException("openRandom failed, handle == null");
        }

        // Every failure from here on closes the handle before throwing, because the caller gets no
        // successful open to pair with close.
        long fileLength;
        try {
            fileLength = handle.length();
        } catch (Throwable t) {
            closeHandle();
            throw new RandomAccessDataSourceException("handle.length throw: " + t.getMessage(), t);
        }

        if (fileLength < 0) {
            closeHandle();
            throw new RandomAccessDataSourceException("Invalid file length: " + fileLength);
        }

        long requestedPos = dataSpec.position;
        // A position equal to the file length is accepted and gives remaining 0, so the first read
        // returns -1.
        if (requestedPos < 0 || requestedPos > fileLength) {
            closeHandle();
            throw new RandomAccessDataSourceException(
                    "Requested position out of range. position=" + requestedPos + ", length=" + fileLength,
                    2008
            );
        }

        position = requestedPos;
        // An unbounded request reads to end of file, and a bounded one is clipped. For example,
        // length 1000 at position 4000 of a 4500-byte file gives remaining 500.
        if (dataSpec.length == -1L) {
            remaining = fileLength - requestedPos;
        } else {
            long requestedLen = dataSpec.length;
            remaining = Math.min(requestedLen, fileLength - requestedPos);
        }

        // The window is invalidated on each open because it may hold bytes from an earlier URI or
        // offset; the array itself is reused.
        bufferStart = -1;
        bufferLength = 0;
        if (buffer == null) {
            buffer = new byte[READ_BUFFER_SIZE];
        }

        opened = true;
        transferStarted(dataSpec);
        return remaining;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws RandomAccessDataSourceException {
        // A zero-length request returns 0 before the end-of-input check and leaves all state
        // untouched.
        if (length == 0) return 0;
        if (remaining == 0) return -1;
        if (handle == null) throw new RandomAccessDataSourceException("DataSource not opened");

        int totalRead = 0;

        // Loops so that one call can span several windows: copying stops at the window end, and
        // fillBuffer then fetches the next block at the advanced position.
        while (length > 0 && remaining > 0) {
            if (!fillBuffer()) {
                // 如果读不到任何数据，返回 -1（单线程模型下视为EOF或错误）
                if (totalRead > 0) {
                    return totalRead;
                }
                return -1;
            }

            // fillBuffer has ensured position lies in [bufferStart, bufferStart + bufferLength),
            // so the offset fits the array. For example, bufferStart 131072 and position 140000
            // give offset 8928.
            int bufOffset = (int) (position - bufferStart);
            int bufAvail  = bufferLength - bufOffset;
            if (bufAvail <= 0) {
                bufferStart = -1;
                bufferLength = 0;
                continue;
            }

            int copy = Math.min(length, bufAvail);
            // Never copies past the range granted by open, even when the window holds more bytes.
            copy = (int) Math.min(copy, remaining);

            System.arraycopy(buffer, bufOffset, target, offset, copy);
            position  += copy;
            remaining -= copy;
            offset    += copy;
            length    -= copy;
            totalRead += copy;
        }

        if (totalRead > 0) {
            // bytesTransferred is only called when bytes were delivered.
            bytesTransferred(totalRead);
            return totalRead;
        }
        return -1;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        // close may run without a successful open. transferEnded is only called after a completed
        // open.
        uri = null;
        if (opened) {
            opened = false;
            transferEnded();
        }
        bufferStart = -1;
        bufferLength = 0;
        // The handle is released last, after listeners have been told the transfer ended.
        closeHandle();
    }

    /**
     * handle is cleared in finally, so it is nulled even if handle.close throws, and a later close
     * does not call close on it again.
     */
    private void closeHandle() {
        if (handle != null) {
            try {
                handle.close();
            } finally {
                handle = null;
            }
        }
    }


    /**
     * Returns true when the window covers position, refilling it from the handle at position when
     * it does not; false means nothing more can be read.
     */
    private boolean fillBuffer() {
        if (buffer != null && bufferStart >= 0 && position >= bufferStart && position < bufferStart + bufferLength) {
            // 当前缓存覆盖此位置
            return true;
        }
        if (handle == null || buffer == null || remaining <= 0) {
            return false;
        }

        // A read never asks for more than remaining; with 300 bytes left, a miss requests 300
        // bytes, not 131072.
        final int wanted = (int) Math.min(READ_BUFFER_SIZE, remaining);
        final long filePos = position; // 文件内索引
        int read = handle.readAt(filePos, buffer, 0, wanted);
        SLogger.i("[RandomAccessDataSource]CACHE MISS -> remote read filePos=" + filePos + ", reqSize=" + wanted + ", read=" + read);
        // A zero or negative count keeps the old window, and read treats this as end of data.
        if (read <= 0) {
            return false;
        }
        bufferStart = filePos;
        bufferLength = read;
        return true;
    }

    /**
     * Each createDataSource call returns a new instance, so readers never share a position or a
     * window.
     */
    public static final class RandomAccessDataSourceFactory implements DataSource.Factory {

        @Override
        public DataSource createDataSource() {
            return new RandomAccessDataSource();
        }
    }

}
