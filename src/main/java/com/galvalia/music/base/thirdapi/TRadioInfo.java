package com.galvalia.music.base.thirdapi;

import java.io.Serializable;

/**
 * A radio station; trackListUrl lists its current tracks.
 */
public class TRadioInfo implements Serializable {
    public String radioId;
    public String title;
    public String artworkUrl;
    public String trackListUrl;
}
