// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a subtitle track of
// the playing media; a disabled track shows nothing.
package com.kk.taurus.playerbase.player;

public class SubtitleTrack {
    public int index;
    public String description;
    /** The subtitle format, e.g. "srt", "ass", "pgs". */
    public String format;
    public boolean isDisabled;
}
