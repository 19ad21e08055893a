// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the fork's YouTube web
// player. The web player is not rebuilt: it never plays and offers no quality levels.
package com.kk.taurus.playerbase.player;

import android.content.Context;

public class YoutubeMediaPlayer {
    private static final YoutubeMediaPlayer sInstance = new YoutubeMediaPlayer();
    private boolean mShowSubtitle;

    public static YoutubeMediaPlayer get() {
        return sInstance;
    }

    public void checkInit(Context context) {
    }

    public void destroy() {
    }

    public boolean isPlaying() {
        return false;
    }

    public QualityLevel[] getSupportPlayQualityLevel() {
        return new QualityLevel[0];
    }

    public boolean isShowSubtitle() {
        return mShowSubtitle;
    }

    public void setSubtitleVisible(boolean visible) {
        mShowSubtitle = visible;
    }
}
