package seekpreview;

import android.graphics.Bitmap;

/**
 * Decodes still frames of a video for seek previews.
 */
public interface FrameProvider {
    /**
     * The frame at positionMs, decoded on the calling thread; null when none can be had.
     */
    Bitmap getFrameSync(long positionMs);

    /**
     * Gives up the decode in progress, if any.
     */
    void cancel();

    void release();
}
