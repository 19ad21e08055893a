package com.seltarex.tmdb.base.provider;

/**
 * A media source of the media library (a folder on a server, a share, ...): whether it can be
 * reached now, and random-access reads of its files by path.
 */
public abstract class MediaProvider {
    /**
     * An open file of the source. Failures do not throw: a read that fails returns -1.
     */
    public interface RandomHandle {
        long length();

        int readAt(long position, byte[] buffer, int offset, int size);

        void close();
    }

    public abstract boolean isAccessible();

    public abstract boolean supportsRandomRead();

    /**
     * Null when the file cannot be opened.
     */
    public abstract RandomHandle openRandom(String path);
}
