/*
 * Opens files of an HTTP media source for random-access reads. A file path is percent-encoded and
 * appended to the normalized base URL, and the resulting HttpRandomReadHandle is wrapped in a
 * RandomHandle. The wrapper logs IOExceptions and turns them into -1, as MediaProvider requires.
 */
package com.seltarex.tmdb.base.provider;

import android.net.Uri;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.NetUtil;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * A media source served over HTTP: a file's path is resolved against the source's base address
 * and read with Range requests (HttpRandomReadHandle).
 */
public class HttpMediaProvider extends MediaProvider {
    /**
     * One client is shared by every provider and handle.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    private final String mBaseUrl;

    public HttpMediaProvider(String baseUrl) {
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    @Override
    public boolean isAccessible() {
        // Only checks that the device has a network; the server itself is not contacted.
        return NetUtil.isNetworkAvailable(Framework.getContext());
    }

    @Override
    public boolean supportsRandomRead() {
        return true;
    }

    @Override
    public RandomHandle openRandom(String path) {
        // A leading slash is dropped to avoid "//". Uri.encode keeps slashes and escapes the rest,
        // so "/Music/A B.mp3" becomes "Music/A%20B.mp3".
        String relative = path.startsWith("/") ? path.substring(1) : path;
        // Never returns null; a bad path surfaces only on the first length or read.
        HttpRandomReadHandle source = new HttpRandomReadHandle(mBaseUrl + Uri.encode(relative, "/"), sClient);
        return new RandomHandle() {
            @Override
            public long length() {
                try {
                    return source.length();
                } catch (IOException e) {
                    SLogger.e("length " + path + " error", e);
                    // -1 stands for an unknown length.
                    return -1;
                }
            }

            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) {
                try {
                    return source.readAt(position, buffer, offset, size);
                } catch (IOException e) {
                    SLogger.e("read " + path + " at " + position + " error", e);
                    // Callers cannot tell this -1 from the end of the file.
                    return -1;
                }
            }

            @Override
            public void close() {
                // Releases the underlying source; the shared client stays open.
                source.close();
            }
        };
    }
}
