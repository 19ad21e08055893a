package com.torlabex.download.engine.util;

import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;

/**
 * Picks the format to download for a wanted quality: that quality when offered, else the best of
 * the same kind (audio or video) below it, else the lowest of that kind above it. Null when the
 * source has nothing of that kind.
 */
public final class FormatPicker {
    private FormatPicker() {
    }

    public static MediaFormat pickFormat(SourceInfo sourceInfo, Resolution resolution) {
        if (sourceInfo == null || resolution == null) {
            return null;
        }
        boolean audio = resolution.isAudioFormat();
        MediaFormat below = null;
        MediaFormat above = null;
        for (MediaFormat format : sourceInfo.getAllMediaFormat()) {
            if (format.isOnlyAudio() != audio) {
                continue;
            }
            if (format.resolution == resolution) {
                return format;
            }
            int value = format.resolution == null ? -1 : format.resolution.getIntValue();
            if (value <= resolution.getIntValue()) {
                if (below == null || format.compareTo(below) > 0) {
                    below = format;
                }
            } else if (above == null || format.compareTo(above) < 0) {
                above = format;
            }
        }
        return below != null ? below : above;
    }
}
