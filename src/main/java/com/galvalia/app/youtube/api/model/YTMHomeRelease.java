package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The new releases of the YouTube Music home page: albums and videos.
 */
public class YTMHomeRelease implements Serializable {
    public List<YTPlaylist> albumList = new ArrayList<>();
    public List<YTItem> videoList = new ArrayList<>();
}
