package com.seltarex.tmdb.base.provider;

import java.io.Closeable;
import java.io.IOException;

/**
 * Random-access reading of a media source that is not a local file.
 */
public interface RandomReadProvider {

    /** One source: its length, and reads at any position. */
    interface RandomReadSource extends Closeable {
        long length() throws IOException;

        /** Reads up to size bytes at position into buffer; -1 at the end. */
        int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

        @Override
        void close();
    }
}
