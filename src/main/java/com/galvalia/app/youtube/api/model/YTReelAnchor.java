package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * A short video that the shorts page opens at.
 */
public class YTReelAnchor implements Serializable {
    public String videoId;
    public String title;
    public String thumbnail;
}
