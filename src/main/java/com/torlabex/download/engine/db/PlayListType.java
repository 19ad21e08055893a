package com.torlabex.download.engine.db;

/**
 * playlist_type values of the playlist table.
 */
public final class PlayListType {
    /**
     * A playlist the user made.
     */
    public static final int NORMAL = 0;
    /**
     * A playlist or album of an online catalogue, saved to the library.
     */
    public static final int THIRD = 1;
    public static final int PODCAST = 2;

    private PlayListType() {
    }
}
