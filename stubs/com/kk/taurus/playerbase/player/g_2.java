// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the size of the player's
// video: c is the width and d the height.
package com.kk.taurus.playerbase.player;

public class g_2 {
    public int c;
    public int d;
}
