package com.torlabex.download.engine.util;

import com.torlabex.download.engine.player.cover.AdjustVideoTimeView;

/**
 * The listener that applies subtitle timing changes; the player screen that shows subtitles sets
 * it.
 */
public final class SubtitleAdjustRegistry {
    private static AdjustVideoTimeView.VideoAdjustListener sListener;

    private SubtitleAdjustRegistry() {
    }

    public static void setVideoAdjustListener(AdjustVideoTimeView.VideoAdjustListener listener) {
        sListener = listener;
    }

    public static AdjustVideoTimeView.VideoAdjustListener getVideoAdjustListener() {
        return sListener;
    }
}
