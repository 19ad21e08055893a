package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * A YouTube Music category ("mood" or genre) of the home page.
 */
public class YTMCategory implements Serializable {
    public String title;
    public String browseId;
    public String params;
    public String color;
}
