package com.galvalia.music.base.preview;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Which seek previews an item gets on a device tier. Only videos have frames, and only up to a
 * file size; remote videos get exact frames on the higher tiers only, and gesture previews need a
 * local file on a tier above LOW.
 */
public class PreviewPolicy {
    private final PreviewCapabilityHelper.PreviewCapability mCapability;
    private final long mMaxBytes;

    public static class Decision {
        public boolean canDecode;
        public boolean canPreviewSeek;
        public boolean canExactSeek;
        public boolean canGestureSeek;
        public boolean canCache;
    }

    /**
     * maxBytes: the largest file (by its known size) that is decoded.
     */
    public PreviewPolicy(PreviewCapabilityHelper.PreviewCapability capability, long maxBytes) {
        mCapability = capability;
        mMaxBytes = maxBytes;
    }

    public Decision evaluate(MusicItemInfo item) {
        Decision decision = new Decision();
        if (item == null || !PreviewCapabilityHelper.isEnabled(mCapability)) {
            return decision;
        }
        boolean video = item.mediaType == MusicItemInfo.MEDIA_TYPE_VIDEO || item.isMusicVideo;
        if (!video || item.size > mMaxBytes) {
            return decision;
        }
        boolean local = item.isLocalContent();
        decision.canDecode = true;
        decision.canPreviewSeek = true;
        decision.canExactSeek = local || PreviewCapabilityHelper.isHighQuality(mCapability);
        decision.canGestureSeek = local && mCapability != PreviewCapabilityHelper.PreviewCapability.LOW;
        decision.canCache = true;
        return decision;
    }
}
