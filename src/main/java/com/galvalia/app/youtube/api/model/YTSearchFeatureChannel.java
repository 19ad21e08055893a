package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * The channel a search features above its results, with three of its pictures.
 */
public class YTSearchFeatureChannel implements Serializable {
    public YTChannel ytChannel;
    public String description;
    public String leftImg;
    public String topRightImg;
    public String bottomRightImg;
}
