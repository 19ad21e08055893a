/*
 * Plain data holder for one track, identified by its group index and its index within that group.
 * rendererIndex defaults to -1 rather than 0.
 */
package com.torlabex.lib.player.exo;

public class InnerExoTrack {
    public int rendererIndex = -1;
    public String trackId;
    public String name;
    public String languageCode;
    public String format;
    public int groupIndex;
    public int trackIndex;
    public boolean isDisabled;

    public InnerExoTrack(int trackIndex, int groupIndex) {
        this.trackIndex = trackIndex;
        this.groupIndex = groupIndex;
    }
}
