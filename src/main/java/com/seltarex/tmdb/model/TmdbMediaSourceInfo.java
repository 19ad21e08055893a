package com.seltarex.tmdb.model;

/**
 * A media source: a folder (srcType below 10), a network server (10 to 19) or a cloud drive (20
 * and above). The id is the store's, from 1 up.
 */
public class TmdbMediaSourceInfo {
    public static final int TYPE_LOCAL = 0;

    public long id;

    public int srcType;

    public String name;

    public String path;
}
