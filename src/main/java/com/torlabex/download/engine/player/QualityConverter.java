package com.torlabex.download.engine.player;

import com.kk.taurus.playerbase.player.QualityLevel;
import com.torlabex.download.engine.model.Resolution;

/**
 * Maps a quality level of the web player to a resolution, by its height; AUTO when it has none.
 */
class QualityConverter {
    static Resolution toResolution(QualityLevel level) {
        Resolution resolution = level == null ? null : Resolution.parseResolution(level.height);
        return resolution == null || resolution == Resolution.UNKNOWN ? Resolution.AUTO : resolution;
    }
}
