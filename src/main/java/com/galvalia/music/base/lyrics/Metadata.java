package com.galvalia.music.base.lyrics;

import com.dalmelia.lib.uitls.JsonUtils;

import java.io.Serializable;

/**
 * A track as the lyric features know it: its title and artist.
 */
public class Metadata implements Serializable {
    public String title;
    public String artist;

    /**
     * The same title and artist always give the same key; it holds no comma.
     */
    public String getKey() {
        return JsonUtils.md5((title == null ? "" : title.trim().toLowerCase()) + "\n"
                + (artist == null ? "" : artist.trim().toLowerCase()));
    }
}
