// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): what the decoder reports
// about the playing video.
package com.kk.taurus.playerbase.player;

public class PlayingVideoInfo {
    public int bitRate;
    public boolean isHdr;
    public boolean isDolby;
    public int width;
    public int height;
    public String codec;
}
