package com.galvalia.music.base.thirdapi;

import java.io.Serializable;

/**
 * An artist's latest release: an album or a single.
 */
public class LatestReleaseInfo implements Serializable {
    public String thirdId;
    public String type;
    public String artworkUrl;
    public String name;
    public String releaseDate;
}
