package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * A song or video as YouTube Music knows it: its id, its artist's page and the radio that starts
 * from it.
 */
public class YTMItem implements Serializable {
    public enum YTMItemType {
        SONG,
        VIDEO
    }

    public String id;
    public YTMItemType itemType;
    public String artistBrowseId;
    public String artistName;
    /** What starts the radio of the item; null when it has none. */
    public String radioAction;
}
