// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a quality level that the
// web player offers.
package com.kk.taurus.playerbase.player;

public class QualityLevel {
    /** The level's name, e.g. "hd720". */
    public String name;
    public int height;
}
