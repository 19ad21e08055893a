/*
 * Gives one preview frame of a local video at a time from a single retriever that is opened on the
 * first request and then reused. Calls are synchronized, so frame reads and release never overlap,
 * but cancel is not, so another thread can flag the read in progress. After release, the next
 * request opens a new retriever.
 */
package seekpreview;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dalmelia.lib.logger.SLogger;

/**
 * Frames of a local video file from the platform's MediaMetadataRetriever, scaled to the preview
 * width.
 */
public class RetrieverFrameProvider implements FrameProvider {
    private final String mPath;
    private final int mWidth;
    private MediaMetadataRetriever mRetriever;
    /**
     * Volatile so that a cancel from another thread is seen while getFrameSync holds the lock.
     */
    private volatile boolean mCancelled;

    public RetrieverFrameProvider(String path, int width) {
        mPath = path;
        mWidth = width;
    }

    @Override
    public synchronized Bitmap getFrameSync(long positionMs) {
        // Reset on entry, so a cancel only drops the frame of the read in progress and never a
        // later one.
        mCancelled = false;
        try {
            if (mRetriever == null) {
                mRetriever = new MediaMetadataRetriever();
                mRetriever.setDataSource(mPath);
            }
            // Position is in microseconds here (ms × 1000); the closest sync frame can lie before
            // or after it.
            Bitmap frame = mRetriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null || mCancelled) {
                return null;
            }
            if (frame.getWidth() <= mWidth) {
                return frame;
            }
            // Height keeps the aspect ratio: a 1920×1080 frame at width 320 gives 1080×320/1920 =
            // 180; multiplying first keeps integer division from losing it.
            return Bitmap.createScaledBitmap(frame, mWidth, frame.getHeight() * mWidth / frame.getWidth(), true);
        } catch (Exception e) {
            SLogger.e("get frame error, path: " + mPath + ", position: " + positionMs, e);
            return null;
        }
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public synchronized void release() {
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (Exception ignored) {
            }
            mRetriever = null;
        }
    }
}
